package oracle.dss.thin.beans.dataView;

import java.util.ResourceBundle;

/**
 * A thin (web) view of a model's data, with the messages it shows.
 */
public class ThinDataView
{
  public ThinDataView(ModelAdapter model)
  {
    m_model = model;
  }

  public ModelAdapter getModel()
  {
    return m_model;
  }

  /**
   * Returns the message under key from the view's resource bundle.
   */
  public String getResourceString(String key)
  {
    // The bundle is looked up on each call. A missing bundle or key throws
    // MissingResourceException.
    return ResourceBundle.getBundle("oracle.dss.thin.beans.dataView.ThinDataViewBundle")
      .getString(key);
  }

  private ModelAdapter m_model = null;
}
