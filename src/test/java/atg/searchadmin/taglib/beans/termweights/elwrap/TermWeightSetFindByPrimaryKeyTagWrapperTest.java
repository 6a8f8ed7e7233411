/*
 * Tests the wrapper tag against an in-memory H2 database. Each find call passes an EL expression
 * over the request parameter as the id, runs the tag, and reads the name column from the row map
 * left in the page variable.
 */
package atg.searchadmin.taglib.beans.termweights.elwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.util.Map;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;

public class TermWeightSetFindByPrimaryKeyTagWrapperTest
{
  MockHttpServletRequest mRequest = new MockHttpServletRequest();
  MockPageContext mPageContext = new MockPageContext(null, mRequest);

  String find(String id) throws Exception
  {
    TermWeightSetFindByPrimaryKeyTagWrapper tag = new TermWeightSetFindByPrimaryKeyTagWrapper();
    tag.setPageContext(mPageContext);
    tag.setVar("set");
    tag.setTermWeightSetId("${param.id}");
    // The parameter is set after the setter, so the test relies on the expression being resolved
    // when doStartTag runs.
    mRequest.setParameter("id", id);
    tag.doStartTag();
    Map set = (Map) mPageContext.getAttribute("set");
    return set == null ? null : (String) set.get("name");
  }

  @Test
  public void findsSetByEvaluatedIdAndLeavesUnknownIdUnset() throws Exception
  {
    JdbcDataSource dataSource = new JdbcDataSource();
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the insert connection closes, so
    // the tag's later connections still see the rows.
    dataSource.setURL("jdbc:h2:mem:test;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
    try (Connection connection = dataSource.getConnection())
    {
      connection.createStatement().execute(
          "INSERT INTO term_weight_set VALUES ('1', 'Default'), ('2', 'Titles')");
    }
    Config.set(mPageContext, Config.SQL_DATA_SOURCE, dataSource, PageContext.PAGE_SCOPE);
    assertEquals("Titles", find("2"));
    // No row has id 3, so the tag must remove the "set" left by the previous call.
    assertNull(find("3"));
  }
}
