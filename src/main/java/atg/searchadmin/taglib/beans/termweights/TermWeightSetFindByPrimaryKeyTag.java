package atg.searchadmin.taglib.beans.termweights;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.sql.Result;
import javax.servlet.jsp.jstl.sql.ResultSupport;
import javax.servlet.jsp.tagext.TagSupport;
import javax.sql.DataSource;

/**
 * Finds the term weight set with the given primary key in the page's SQL data source and stores
 * its row in the page variable named by var, or removes that variable when there is none.
 */
public class TermWeightSetFindByPrimaryKeyTag
extends TagSupport
{
  String mVar;
  String mTermWeightSetId;

  public void setVar(String var)
  {
    mVar = var;
  }

  public void setTermWeightSetId(String termWeightSetId)
  {
    mTermWeightSetId = termWeightSetId;
  }

  public int doStartTag() throws JspException
  {
    DataSource dataSource = (DataSource) Config.find(pageContext, Config.SQL_DATA_SOURCE);
    try (Connection connection = dataSource.getConnection();
        PreparedStatement statement = connection.prepareStatement(
            "SELECT * FROM term_weight_set WHERE id = ?"))
    {
      statement.setString(1, mTermWeightSetId);
      Result result = ResultSupport.toResult(statement.executeQuery());
      if (result.getRowCount() > 0) pageContext.setAttribute(mVar, result.getRows()[0]);
      else pageContext.removeAttribute(mVar);
    }
    catch (SQLException e)
    {
      throw new JspException(e);
    }
    return SKIP_BODY;
  }
}
