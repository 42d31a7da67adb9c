/*
 * Shows the HUD's centre text message, a timed network message and the multiplayer chat. Typed
 * chat text leaves through OnEditEnter and SendChatMsg to the current race. Incoming lines arrive
 * through OnNewChatMsg or through a full rebuild in UpdateChatList, and both paths end in
 * AddChatMsg, which splits and colours them into the list box. The list box is looked up only in
 * OnInit, so chat methods assume it has run. Show and ShowChatEdit register this HUD with the
 * shared chat manager and give the edit its typed-message history.
 */
import java.util.ArrayList;

public abstract class HUDTextMessages extends HUDRank implements IChat
{
	static final float _TEXT_MARGIN_X 	= 20.0f;
	static final float _TEXT_MARGIN_Y 	= 5.0f;
	static final float _TEXT_SHIFT_Y 	= 5.0f; //pionowy odstep miedzy liniami
	
	UIStatic m_cMessage = null;
	UIStatic m_cNetMessage = null;

	UIWindow m_cChatWindowFrame = null;

 	UIEditWithHistory	m_cChatEdit = null;
	UIWindow m_cChatEditFrame = null;
 	int m_nLastChatMsgNumber = 0;
	
 	ArrayList m_aMsgs = new ArrayList();
	
	public void Init(TrackModule _Track, boolean bSpectator)
	{
		super.Init(_Track, bSpectator);
		m_cMessage = (UIStatic) GetElem("ID_TEXT_MSG");
		m_cNetMessage = (UIStatic) GetElem("ID_NET_MSG");
		
		//stala szerekosc teskstu wyswietlannego wewnaz windoka
		m_cMessage.m_bFitTextSize = true;
		// Margins and line spacing are scaled by the resolution coefficients so the padding around
		// the fitted text follows the screen size.
		m_cMessage.m_vFitTextSizeMargin = new Vector(GetResCoeffX()*_TEXT_MARGIN_X, GetResCoeffY()*_TEXT_MARGIN_Y, 0);
		m_cMessage.SetFontCharactersShiftV(GetResCoeffY()*_TEXT_SHIFT_Y);
		
    	m_cChatEdit = (UIEditWithHistory) GetElem("ID_MSG_EDIT");
		m_cChatWindowFrame = GetElem("ID_CHAT_FRAME");
		m_cChatEditFrame = GetElem("ID_ENTER_MSG_FRAME");

		ResetTextMessage();
	}
	
	void SetTextMessage(String sText)
	{
		if(m_cMessage != null && !m_bSpectator)
		{ 
			m_cMessage.SetText(sText);
			m_cMessage.Show();
		}
	}
	
	void ResetTextMessage()
	{
		m_cMessage.SetText("");
		m_cMessage.Hide();
	}
	
	float _fNetMessageDelay = 5.0f;
	/**
	 * Any pending HideNetMessage is disabled before a new one is scheduled. This way a second
	 * message shown 4 seconds after the first keeps its own 5-second delay instead of being hidden
	 * 1 second later.
	 */
	void ShowNetMessage(String sMessage)
	{
		m_cNetMessage.SetText(sMessage);
		m_cNetMessage.Show();
		DisableCallMethod("HideNetMessage");
    	CallMethodIn("HideNetMessage", _fNetMessageDelay);
	}

	void HideNetMessage()
	{
		m_cNetMessage.Hide();
	}
	
	public void OnInit()
	{
		super.OnInit();
    	m_cChatEdit = (UIEditWithHistory) GetElem("ID_MSG_EDIT");
    	if(m_cChatEdit != null)
    		m_cChatEdit.m_bCanTab = false;
    	m_cListBox = (UIListBox) GetElem("ID_LISTBOX");
	}
	
    void OnEditEnter()
    {
    	//pobranie tekstu z okienka edit
	    String sText = m_cChatEdit.GetText();

		// The text is read before HideChatEdit, which clears the edit's texts; an empty entry just
		// closes the edit without sending.
		HideChatEdit();

	    if(sText==null || sText.length()==0)
	    	return;
	    else
	    {
			//wysylanie wiadomosci
			SendChatMsg(sText);
			
			m_cChatEdit.SetText("");
	    }
    }
    
    void CheckEdit()
    {
    	m_cChatEdit.SetCheck(true);
    	
    }
    
    UIListBox		m_cListBox = null;
    
    /**
     * Only races of type RaceNetBaseHud accept the message; in any other race the text is dropped.
     */
    public void SendChatMsg(String sText)
    {
    	if(RallyGame.GetCurrentTrackModule().GetRace() instanceof RaceNetBaseHud)
    		((RaceNetBaseHud)RallyGame.GetCurrentTrackModule().GetRace()).NewChatMsg(sText);
    }
    
    public void OnNewChatMsg(String sText, Vector vColor)
    {
    	AddChatMsg(sText, vColor);
    	m_cListBox.EnsureVisible(m_cListBox.GetItemCount()-1);
    }
    
    public void UpdateChatList()
    {
		// The list is rebuilt from the manager's full history only in a network race. Otherwise
		// the existing lines are kept but still scrolled to the end.
		RaceNet cRace = RallyGame.s_cCurrentRace instanceof RaceNet ?(RaceNet)RallyGame.s_cCurrentRace : null;

		if(cRace != null)
		{
			m_cListBox.Clear();
			ArrayList cChatMsgs = RaceNet.s_cChatManager.GetMsgsHistory();
			for(int i = 0; i < cChatMsgs.size(); i++)
			{
				NetChatMsg cMsg = (NetChatMsg)cChatMsgs.get(i);
				AddChatMsg(cMsg);
			}
    	}
		
		m_cListBox.EnsureVisible(m_cListBox.GetItemCount()-1);
		if(RaceNet.s_cChatManager != null)
			m_nLastChatMsgNumber = RaceNet.s_cChatManager.m_nLastMsgNumber;
    }
    
    void AddChatMsg(NetChatMsg cMsg)
    {
    	AddChatMsg(cMsg.m_sText, cMsg.m_vColor);
    }
    
    public boolean UsesMsgTTL()
    {
    	return true;
    }
    
    void AddChatMsg(String sText, Vector vColor)
    {
    	if(sText==null) return;
    	if(sText.length() == 0) return;
    	
    	
    	sText = Text.Get(sText);

    	// After translation by Text.Get, a string that still starts and ends with & is not shown.
    	if(sText.startsWith("&") && sText.endsWith("&"))
    		return;
    	
    	// When the list already holds the manager's maximum, the oldest item is removed first;
    	// this step needs RaceNet.s_cChatManager to be set.
    	if(m_cListBox.GetItemCount()>=RaceNet.s_cChatManager.m_nMaxMsgs)
    		m_cListBox.RemoveItem(0);
    	
    	// The ID_LIST_SIZE static splits the text into lines. Each line becomes its own list item,
    	// coloured with the x, y and z of vColor.
    	UIStatic cStatic = (UIStatic)GetElem("ID_LIST_SIZE");
    	if(cStatic==null) return;
    	String[] sTab = cStatic.GetTextLines(sText);
    	for(int i=0;i<sTab.length;i++)
    	{
    		int item = m_cListBox.AddItem(sTab[i], null);
    		m_cListBox.GetItem(item).SetTextAllColors(vColor.fX, vColor.fY, vColor.fZ);
    	}
    }
	
    void ShowChatEdit()
    {
    	if(m_bSpectator)
    		return;
    	
    	m_cChatEdit.Show();
    	m_cChatEditFrame.Show();
    	m_cChatEdit.SetCheck(true);
    	m_cChatEdit.SetFocus(true);
    	// HideChatEdit reverses the show, check, focus and keyboard capture set here.
    	m_cChatEdit.CaptureKeyboard();
    	m_cChatEdit.SetText("");
    	if(RaceNet.s_cChatManager != null)
    	{
    		m_cChatEdit.SetHistory(RaceNet.s_cChatManager.m_aChatHistory);
	    	RaceNet.s_cChatManager.SetCurrChatMenu(this);
    	}
    }
    
    void ClearChatEditText()
    {
    	m_cChatEdit.SetText("");
    }
    
    public void Hide()
    {
    	super.Hide();
    	
    	// Hiding the HUD while the chat edit is active also closes the edit and releases its
    	// keyboard capture.
    	if((UserInterface.GetActiveEdit() == m_cChatEdit) && m_cChatEdit!=null)
    		HideChatEdit();
    }
    
    void HideChatEdit()
    {
    	m_cChatEdit.Hide();
    	m_cChatEditFrame.Hide();
    	m_cChatEdit.ClearTexts();
    	m_cChatEdit.SetCheck(false);
    	m_cChatEdit.SetFocus(false);
    	m_cChatEdit.ClearCaptureKeyboard();
    }
	
	public void ShowChatWindow()
    {
    	if(m_bSpectator)
    		return;
    	
    	m_cChatWindowFrame.Show();
    }
    
    void OnEditEsc()
    {
		HideChatEdit();
		m_cChatEdit.SetText("");
    }
    
    public void HideChatWindow()
    {
    	if(m_cChatWindowFrame != null)
    		m_cChatWindowFrame.Hide();
    }
    
    void OnUICommand(UIWindow cSender, int nCommand)
    {
    	super.OnUICommand(cSender, nCommand);
    	
    	// 3: Enter w okienku edit
    	if(nCommand == 3)
    	{
    		OnEditEnter();
    	}
    	// 4: Esc w okienku edit
    	if(nCommand == 4)
    	{
    		OnEditEsc();
    	}
    }
    
    public void SGUpdate()
    {
    	super.SGUpdate();
    	// The chat frame is hidden again on every SGUpdate, after the parent update.
    	HideChatWindow();
    }
    
    public void Show()
    {
    	super.Show();
		// Showing the HUD refreshes the edit's history and registers this HUD as the current chat
		// menu, the same link ShowChatEdit makes.
		if(RaceNet.s_cChatManager != null)
		{
			m_cChatEdit.SetHistory(RaceNet.s_cChatManager.m_aChatHistory);
	    	RaceNet.s_cChatManager.SetCurrChatMenu(this);
		}
    }

	public int GetLastChatMsgNumber()
	{
		return m_nLastChatMsgNumber;
	}
}
