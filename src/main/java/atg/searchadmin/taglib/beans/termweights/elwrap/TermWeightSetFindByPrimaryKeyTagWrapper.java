/*
 * A JSP iteration tag that hands its tag lifecycle calls to a wrapped
 * TermWeightSetFindByPrimaryKeyTag, while holding back its var and termWeightSetId attributes. The
 * setters store the raw attribute strings under keys 1 and 2. doStartTag then evaluates them as
 * expressions against the page context and passes the results to the wrapped tag before starting
 * it. release clears the stored strings and the page context, then releases the wrapped tag.
 */
package atg.searchadmin.taglib.beans.termweights.elwrap;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.termweights.TermWeightSetFindByPrimaryKeyTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TermWeightSetFindByPrimaryKeyTagWrapper
implements IterationTag, Serializable
{
  protected TermWeightSetFindByPrimaryKeyTag mWrapped = _createWrapped();
  /**
   * Kept so evaluateExpressions can resolve expressions; transient, so it is not serialized with
   * the tag.
   */
  transient PageContext pageContext;
  /**
   * Maps key 1 (var) and key 2 (termWeightSetId) to unevaluated strings; stays null until either
   * setter runs.
   */
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;
  
  protected TermWeightSetFindByPrimaryKeyTag _createWrapped() {
    return new TermWeightSetFindByPrimaryKeyTag();
  }

  
  public TermWeightSetFindByPrimaryKeyTagWrapper() {}  

  public int doAfterBody() throws JspException
  {
    return mWrapped.doAfterBody();
  }

  public int doEndTag() throws JspException
  {
    return mWrapped.doEndTag();
  }

  public int doStartTag() throws JspException
  {
    // Runs first so the wrapped tag already holds evaluated values when its own doStartTag
    // executes.
    evaluateExpressions();
    return mWrapped.doStartTag();
  }

  public Tag getParent()
  {
    return mWrapped.getParent();
  }

  public void release()
  {
    // Dropping the stored map keeps a reused tag instance from re-applying attribute strings from
    // an earlier use.
    initWrapper();
    mWrapped.release();
  }

  public void setPageContext(PageContext pageContext)
  {
    this.pageContext = pageContext;
    mWrapped.setPageContext(pageContext);
  }

  public void setParent(Tag tag)
  {
    mWrapped.setParent(tag);
  }

  public void setId(String id)
  {
    mWrapped.setId(id);
  }

  public void setVar(String varName)
  {
    if (mIdToValue == null) mIdToValue = new HashMap();
    // A repeated call overwrites the earlier string, so only the last value is evaluated.
    mIdToValue.put(NumberTable.getInteger(1), varName);
  }

  public void setTermWeightSetId(String termWeightSetId)
  {
    if (mIdToValue == null) mIdToValue = new HashMap();
    mIdToValue.put(NumberTable.getInteger(2), termWeightSetId);
  }

  
  private void initWrapper()
  {
    pageContext = null;
    mIdToValue = null;
  }


  private void evaluateExpressions() 
    throws JspException
  {
    // if mIdToValue is not null, one of the set methods was called.
    if (mIdToValue == null) return;

    // Process expressions
    for (Map.Entry entry : (Set<Map.Entry>) mIdToValue.entrySet()) {
      // The key picks the wrapped setter to call; keys other than 1 and 2 are skipped.
      switch (((Integer) entry.getKey()).intValue()) {
      case 1:
        mWrapped.setVar((String) ExpressionEvaluatorManager.evaluate("var",
            (String) entry.getValue(), String.class, this, pageContext));
        break;
      case 2:
        mWrapped.setTermWeightSetId((String) ExpressionEvaluatorManager
            .evaluate("termWeightSetId", (String) entry.getValue(),
                String.class, this, pageContext));
        break;
      default:
        continue;
      }
    }
  }
}
