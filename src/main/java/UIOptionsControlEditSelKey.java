/** A labelled key edit of the control options; a click on it goes to its edit. */
public class UIOptionsControlEditSelKey extends UIControlObject
{
	UIEditSelKey m_cEdit = new UIEditSelKey();

	void OnCreate()
	{
		super.OnCreate();
		m_cEdit.m_sId = "ID_EDIT";
		AddChild(m_cEdit);
	}

	void SetLabel(String sLabel) { m_sText = sLabel; }

	void OnClick() { m_cEdit.OnClick(); }
}
