/*
 * Runs the car repair screen. Category radio buttons pick a repair group, or "all", and a
 * horizontal list shows that group's displayable parts. Repair actions fix one part or the whole
 * group through the player, and UpdateDesc publishes prices and damage figures to a visibility
 * script. Show fills the category buttons once, can force the "all" group, and rebuilds the list
 * and figures. List and double-click handling is deferred to frame end via CallOnFrameEnd. Group
 * repair asks about damaged tyres separately through dialog 15, and OnBack saves the profile after
 * any repair before going to the garage or race selection.
 */
import java.util.ArrayList;

public class MenuRepair extends RallyUserInterface
{
    boolean     m_bAllParts;
    /**
     * Index into m_vPartsList, not into m_vAllPartsList. It is reset to 0 whenever a different
     * group is picked.
     */
    int         m_iSelection = 0 ;
    String      m_sGroup;       //id ремонтной группы или "all"
    public String      m_sGroupName = null;     //текстовое название группы
    /**
     * Set only inside the FillGroups loop, so with zero repair groups or a missing first group
     * button it stays false and FillGroups runs again on every Show.
     */
    boolean     m_bGroupsDataFilled = false;

    /**
     * These public figures are recomputed in UpdateDesc and reach the visibility script through
     * the "RepairMenu" expression object.
     */
    public int     m_iRepairOnePrice = 0;      //Цена ремонта для одной выбранной части
    public int     m_iRepairGroupPrice = 0;    //Цена ремонта для всех частей выбранной группы
    public int     m_iPartDamage = 0;          //% дамага для выбранной части
    public int     m_iPartsGroupDamage = 0;    // % сумма дамага для всех частей по одной категории
    public int     m_iPartsInGroupCount = 0;   //кол-во частей, отображаемых в списке для текущей группы
    public int     m_iPlayerCash = 0;          //сколько у плеера кэшей

    /**
     * Set by every single-part or group repair and cleared on Show, so OnBack saves the profile
     * only when something was repaired during this visit.
     */
    boolean m_bDirtyFlag = false;
    /**
     * Set only by Show(16) and cleared at the end of OnBack after navigating.
     */
    boolean m_bBackToRaceSelection = false;
    boolean m_bForceAllGroupOnShow = false;
    /**
     * OnGroupBtn sets 1 and OnListButton sets 0. When it is 0, OnRepairAllBtn repairs just the
     * selected part.
     */
    public int     m_nGroupSelection = 1; //1 = выбрана группа целиком, 0 = выбрана одна часть из списка

    //выставляется при программной смене выделения в списке, чтобы следующее событие списка было пропущено
    boolean m_bListCtrlUpdate = false;

    Garage  m_cGarage = null;
    Player  m_cPlayer = null;
    /**
     * m_vPartsList is created once in OnInit and refilled in place. m_vAllPartsList is reassigned
     * from CarInfo on each UpdatePartsList, and OnRepairAllBtn edits it temporarily.
     */
    java.util.Vector  m_vPartsList = null;        //список частей в CarInfo для выбранной группы, которые показываются в меню
    java.util.Vector  m_vAllPartsList = null;     //все части выбранной группы
    UIHorizontalListBox m_cListPlayer = null;

    /**
     * Button "ID_CATEGORY_BTN_0" is the "all" group. Button i+1 is bound to repair group i by
     * FillGroups.
     */
    static final String _CATEGORY_BTN = "ID_CATEGORY_BTN_";

    static final int ID_REPAIR              = 601;
    static final int ID_REPAIR_GROUP        = 602;
    /**
     * The list items themselves report id "ID_BUTTON", which TranslateIdToInt maps to 202, not to
     * this constant.
     */
    static final int ID_LIST_PLAYER_BTN     = 604;
    static final int ID_EXIT                = 605;
    static final int ID_CATEGORIES          = 608;

    MenuRepair()
    {
        m_sFile = "data\\menu\\scr\\Repair.scr";
        m_bCanShowCar = true;
    }

    /**
     * Unknown ids, including every category button id, return -1, which matches no case in
     * OnUICommand. Category buttons are recognised by their id prefix instead.
     */
    int TranslateIdToInt(String sId)
    {   int nID = -1;

        if (sId.equals("ID_BACK" ))
        {
            return ID_EXIT;
        }

        if (sId.equals("ID_REPAIR"))
            return ID_REPAIR;

        if (sId.equals("ID_REPAIR_GROUP"))
            return ID_REPAIR_GROUP;

        if (sId.equals("ID_LIST_PLAYER_BTN"))
            return ID_LIST_PLAYER_BTN;

        if (sId.equals("ID_BUTTON"))
            return 202;

        if (sId.equals("ID_CATEGORIES"))
            return              ID_CATEGORIES;

        return nID;
    }

    void OnUICommand(UIWindow cSender, int nCommand)
    {   super.OnUICommand(cSender, nCommand);  //inherited event

        int nID = TranslateIdToInt(cSender.m_sId);

        // Category buttons are checked first because their ids differ per index and never reach
        // the switch. A list click is queued with CallOnFrameEnd, so OnListButton runs at frame
        // end instead of inside this event.
        if (nCommand == 0)      // ON CLICK
        {
            if (cSender.m_sId.startsWith(_CATEGORY_BTN))
            {
                OnGroupBtn((String)cSender.GetData(), ((UIStatic)cSender).m_sText);
                return;
            }

            switch (nID)
            {
                case 202:
                    CallOnFrameEnd("OnListButton");
                    break;

                case ID_REPAIR:
                    OnRepairBtn();
                    break;

                case ID_REPAIR_GROUP:
                    OnRepairAllBtn();
                    break;

                case ID_EXIT:
                    OnBack();
                    break;
            }
        }

        // A double click on a list item repairs that part, and one on a category button repairs
        // the group. Each is deferred to frame end and each checks its repair button's disabled
        // state first.
        if (nCommand == 1)      // ON DOUBLE CLICK
        {
            if (nID == 202)
            {
                CallOnFrameEnd("OnListButtonDClick");
            }
            if (cSender.m_sId.startsWith(_CATEGORY_BTN))
                CallOnFrameEnd("OnCategoryButtonDClick");
        }
    }

    void OnListButtonDClick()
    {
        if (((UIButton)GetElem("ID_REPAIR")).m_bDisabled == false) 
            OnRepairBtn();
    }

    void OnCategoryButtonDClick()
    {
        if (((UIButton)GetElem("ID_REPAIR_GROUP")).m_bDisabled == false) 
            OnRepairAllBtn();
    }

    /**
     * Ignores events while the screen is inactive and events it raised itself; both early returns
     * also skip the base handler. Event 0 from the category radio group returns focus to its
     * checked button.
     */
    void OnUINotify(UIWindow cSender, int nEvent)
    {
        if (m_bActive == false)
            return;
        if (cSender == this)
            return;
        if (nEvent==0)
        {
            if (cSender.m_sId.equals("ID_CATEGORIES"))
            {
                UIRadioGroup cRadioGroup = (UIRadioGroup) GetElem("ID_CATEGORIES");
                if (cRadioGroup != null)
                    cRadioGroup.SetFocusOnCheckedButton();
            }
        }
        super.OnUINotify(cSender, nEvent);
    }

    /**
     * The sell price of the active car is recomputed and copied to the 3D menu car only when that
     * car shows the same CarInfo.
     */
    void OnBack()
    {   Car cMenuCar = ((RallyObjectsMenuModule)GetModule()).m_cMenuCar3D.m_cMenuCar;
        CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
        cCarInfo.CalculateSellPrice();

        if (cMenuCar != null && cMenuCar.m_CarInfo == cCarInfo)
            cMenuCar.UpdateMenuCarInfo(cCarInfo);

        // After saving, the sell price of the shown car is computed again, which also covers a
        // menu car holding a different CarInfo.
        if (m_bDirtyFlag == true)   //что-то чинили - надо сохранить
        {   RallyGame.SavePlayerProfile();
            //сохранили - счётчики перекалькулировали.
            if (cMenuCar != null)
                cMenuCar.m_CarInfo.CalculateSellPrice();
        }

        if (m_bBackToRaceSelection == true)
           ((RallyMainMenuModule)GetModule()).ShowUI( RallyMainMenuModule._UI_RACE_SELECTION );
        else
            ((RallyMainMenuModule)GetModule()).ShowUI( RallyMainMenuModule._UI_GARAGE );
       // Cleared after navigation, so a later entry that is not from race selection returns to the
       // garage.
       m_bBackToRaceSelection = false; 
    }

	/**
	 * OnInit must have run first, because m_vPartsList is read below. FillGroups must precede the
	 * forced "all" selection, since it binds the button's data. UpdateAllData rebuilds the list
	 * afterwards either way.
	 */
	public void Show() 
    {
        m_cPlayer = RallyGame.ms_CurrentPlayer;
        m_cGarage = m_cPlayer.m_Garage;

        if (m_bGroupsDataFilled == false)
            FillGroups();

        if (m_bForceAllGroupOnShow == true)
        {
            UIRadioButton cButton = (UIRadioButton)GetElem(_CATEGORY_BTN+"0") ;
            if (cButton != null)
            {
                cButton.SetCheck(true);
                OnGroupBtn((String)cButton.GetData(), cButton.m_sText);
            }
            m_bForceAllGroupOnShow = false;
        }

        UpdateAllData();

        // The selection is restored only for a non-empty list, and the dirty flag is reset so only
        // repairs made during this visit trigger a save.
        if (m_vPartsList.size() > 0)
            m_cListPlayer.SetSelection(m_iSelection);
        m_bDirtyFlag = false;
        super.Show();
        CallOnFrameEnd("ShowCar");
    }

    /**
     * Data 16 sets both flags. Show() consumes m_bForceAllGroupOnShow and OnBack consumes
     * m_bBackToRaceSelection; any other data leaves them unchanged.
     */
    public void Show(Object cData)
    {   //16 - вход из выбора гонки: вернуться туда и показать все группы
        if (cData instanceof Integer) 
        if ((Integer)cData==16)
        {
            m_bBackToRaceSelection = true;
            m_bForceAllGroupOnShow = true;
        }
        super.Show(cData); 
    }

    /**
     * Does nothing when no 3D menu car exists; otherwise it reloads the active car's mesh with
     * this screen passed along.
     */
    public void ShowCar()
    {
        CarInfo cCar = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
        if (RallyGame.s_cMenuModule.m_cMenuCar3D != null)
        {
            RallyGame.s_cMenuModule.m_cMenuCar3D.ReloadMesh(cCar, null, this);
            RallyGame.s_cMenuModule.ShowCar();
        }
    }

    public void OnInit()
    {
        m_bAllParts = false;
        // An empty group id guarantees that the first OnGroupBtn call sees a different group and
        // runs a full UpdateAllData.
        m_sGroup = "";
        m_sGroupName = "";
        m_cListPlayer = (UIHorizontalListBox)GetElem("ID_LISTBOX_B");
        m_vPartsList = new java.util.Vector();
        super.OnInit();
    }

    /**
     * Button 0 is set to "all" and selected before the loop, so the list holds every part first.
     * Button i+1 gets group i's name and id. If a button is missing, the error is logged and the
     * loop stops, leaving later groups without a button.
     */
    void FillGroups()
    {
        //fill the category buttons from the global repair groups list and bind each button with its group id

        UIRadioButton cButton = (UIRadioButton)GetElem(_CATEGORY_BTN+"0");
        if (cButton != null)
        {
            cButton.SetText("&MenuRepairGroup1&");
            cButton.SetData("all");
            cButton.SetCheck(true);
            OnGroupBtn((String)cButton.GetData(), cButton.m_sText);
        }

        String sId;
        String sName;
        String sBtnID;
        for (int i = 0; i < CarPart.GetPartRepairGroupsCount(); ++i)
        {   sId = CarPart.GetPartRepairGroupID(i);
            sBtnID = _CATEGORY_BTN + String.valueOf(i+1);

            sName = CarPart.GetPartRepairGroupName(sId);

            cButton = (UIRadioButton)GetElem(sBtnID);
            if (cButton == null)
            {
                GameObject.CrashLogErrorD("can't find button "+sBtnID+" for category "+sId);
                break;
            }
            cButton.SetText(sName);
            cButton.SetData(sId);

            m_bGroupsDataFilled = true;
        }
    }

    /**
     * Walks buttons 0 to the group count inclusive, which is one per group plus "all", and stops
     * at the first missing button. SetCheckNoNotify clears the checks without firing group
     * notifications.
     */
    void UncheckAllGroupButtons()
    {
        UIRadioButton cButton = (UIRadioButton)GetElem(_CATEGORY_BTN+"0");

        for (int i = 0; i <= CarPart.GetPartRepairGroupsCount(); ++i)
        {
            String sBtnID = _CATEGORY_BTN + String.valueOf(i);
            cButton = (UIRadioButton)GetElem(sBtnID);
            if (cButton == null)
                break;
            cButton.SetCheckNoNotify(false);
        }
    }

    /**
     * Always switches to whole-group mode and hides the list frame. A full rebuild happens only
     * for a different group; clicking the current group again just refreshes the figures.
     */
    void OnGroupBtn(String sGroup, String sGroupName)
    {
        m_nGroupSelection  = 1;
        GetElem("ID_FRAME_LIST_B").SetVisible(false);

        if (m_sGroup.equals(sGroup) == false)
        {   m_sGroup = sGroup;
            m_sGroupName = sGroupName;
            m_iSelection = 0;   //обнулили номер
            m_bAllParts = false;
            UpdateAllData();
        }
        else
            UpdateDesc();
    }

    /**
     * An empty group string asks CarInfo for all groups, matching the "all" handling in
     * UpdatePartsList.
     */
    int RepairPriceForSelectedGroup()
    {   CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
        if (m_sGroup.equals("all"))
            return cCarInfo.GetRepairGroupRepairPrice("");
        else
            return cCarInfo.GetRepairGroupRepairPrice(m_sGroup);
    }

    /**
     * The damage fraction is scaled to percent and truncated. For example, 0.257 gives 25.7 and
     * then 25, while 0.004 gives 0.4, truncates to 0, and is raised to 1 so slight damage still
     * shows.
     */
    int DamageOfSelectedGroup()
    {   CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
        float   fVal = 0;
        int     iVal = 0;

        if (m_sGroup.equals("all"))
            fVal = cCarInfo.GetRepairGroupDamagePercent("")*100;
        else
            fVal = cCarInfo.GetRepairGroupDamagePercent(m_sGroup)*100;

        iVal = (int)(fVal);

        if (fVal>0 && iVal == 0) //ненулевой дамаг не должен округляться до нуля
            iVal = 1;

        return iVal;
    }

    /**
     * The bounds check also covers an empty list. Only item data is refreshed afterwards, not the
     * parts list itself, so the selection stays on the same part.
     */
    void OnRepairBtn()
    {
        if ( m_vPartsList.size() > m_iSelection )
        {
            CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
            Car cMenuCar = ((RallyObjectsMenuModule)GetModule()).m_cMenuCar3D.m_cMenuCar;

            m_cPlayer.RepairPart( (ICarPart)(m_vPartsList.elementAt(m_iSelection)), cCarInfo, cMenuCar );
            UpdateDesc();
            UpdateListCtr();
            m_bDirtyFlag = true;
        }
    }

    /**
     * Tyres and wheels are pulled out of m_vAllPartsList so RepairParts gets only the remaining
     * parts. They are put back after the repair.
     */
    void OnRepairAllBtn()
    {
        if (m_nGroupSelection == 1)    //выбрана группа целиком - чиним все её части
        {
            ICarPart cPart = null;

            //шины и колёса не чинятся вместе с группой, временно убираем их из списка
            ArrayList aTempRemovedParts = new ArrayList();

            CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();

            for (int i = 0; i < m_vAllPartsList.size(); i++ )
            {
                cPart = (ICarPart)m_vAllPartsList.elementAt(i);

                // TYRES TYRES TYRES TYRES ..
                if (cPart instanceof Tyres)
                {
                    aTempRemovedParts.add(cPart);
                    // Stepping i back after removal makes the loop's increment land on the element
                    // that shifted into the freed slot. For example, removing index 2 makes i 1
                    // and then 2 again.
                    m_vAllPartsList.remove(i--);

                    //повреждённые шины - спрашиваем игрока отдельно
                    float fDamage = cPart.GetDamagePercent();
                    // The same truncation and minimum-1 rule as DamageOfSelectedGroup, so any
                    // damage above zero is reported as at least 1%.
                    int   nDamage = (int)(100 * fDamage);
                    int   nRepairPrice = 0;

                    if (nDamage == 0 && fDamage > 0)
                        nDamage = 1;

                    // Only damaged tyres trigger a question; undamaged ones are just set aside
                    // with the wheels.
                    if ( nDamage > 0)
                    {
                        nRepairPrice = cPart.GetRepairPrice();

                        // Dialog 15 is answered in OnYesFromDlg, which repairs the tyres of
                        // m_vAllPartsList as it stands at that moment.
                        YesNoDialog(15, "&&MenuRepairTyresDamagedTitle&&",
                            Text.Get("&MenuRepairTyresDamagedText1&")+nDamage+"%.\n"+Text.Get("&MenuRepairTyresDamagedText2&")+nRepairPrice+Text.Get("&MenuCashPostfix&")+" ?" , null, null, null, true, "ID_NO");
                    }
                }

                // WHEELS WHEELS WHEELS WHEELS
                if (cPart instanceof Wheel)
                {   aTempRemovedParts.add(cPart);
                    m_vAllPartsList.remove(i--);
                }

            } //Loop by the list
   
            Car cMenuCar = ((RallyObjectsMenuModule)GetModule()).m_cMenuCar3D.m_cMenuCar;

            m_cPlayer.RepairParts( m_vAllPartsList, cCarInfo, cMenuCar );

            //restore the removed parts for correct list!
            while( aTempRemovedParts.size() > 0 )
                m_vAllPartsList.addElement( aTempRemovedParts.remove(0) );

            UpdateDesc();
            UpdateListCtr();
            m_bDirtyFlag = true;

        }
        else
            OnRepairBtn();
    }

    /**
     * Dialog 15 repairs every Tyres entry currently in m_vAllPartsList, then rebuilds the list and
     * figures to show the new damage.
     */
    void OnYesFromDlg(int nID)
    {   super.OnYesFromDlg(nID);

        switch (nID)
        {
            case 15:
                CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();
                Car cMenuCar = ((RallyObjectsMenuModule)GetModule()).m_cMenuCar3D.m_cMenuCar;
                // only the tyres that the dialog offered: the group's wheels are not repaired with it
                java.util.Vector vTyres = new java.util.Vector();
                for (int i = 0; i < m_vAllPartsList.size(); i++)
                    if (m_vAllPartsList.elementAt(i) instanceof Tyres)
                        vTyres.addElement(m_vAllPartsList.elementAt(i));
                m_cPlayer.RepairParts( vTyres, cCarInfo, cMenuCar );
                UpdateAllData();
                break;
            default:
                break;
        }
    }

    /**
     * When m_bListCtrlUpdate is set, this call comes from UpdateListCtr's own SetSelection and is
     * swallowed once. A real pick switches to single-part mode, clears all category checks, shows
     * the list frame and reads the new selection.
     */
    void OnListButton()
    {
        if (m_bListCtrlUpdate == false)
        {
            m_nGroupSelection = 0;
            UncheckAllGroupButtons();

            GetElem("ID_FRAME_LIST_B").SetVisible(true);
            m_iSelection = m_cListPlayer.GetSelection();
            UpdateDesc();
        }
        else
            m_bListCtrlUpdate = false;
    }

    /**
     * m_vAllPartsList keeps every part of the group for group repair, while m_vPartsList keeps
     * only those shown in the menu. m_iSelection indexes the second.
     */
    void UpdatePartsList()
    {
        CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();

        //если выбрано "all" - берём части всех групп
        if (m_sGroup.equals("all"))
            m_vAllPartsList = cCarInfo.GetPartsOfRepairGroup( "" );
        else
            m_vAllPartsList = cCarInfo.GetPartsOfRepairGroup( m_sGroup );

        //keep only the parts that should be displayed in the repair menu
        m_vPartsList.clear();
        for (int i = 0; i < m_vAllPartsList.size(); i++)
        {   ICarPart cPart = (ICarPart)m_vAllPartsList.elementAt(i);
            if (cPart.ShouldBeDisplayedInRepairMenu())
                m_vPartsList.addElement(cPart);
        }
        UpdateListCtr();
    }

    /**
     * List items are recreated only when the count changes. Otherwise existing items are reused
     * and each one's data, icon and damage bar is refreshed, which is all a repair changes.
     */
    void UpdateListCtr()
    {   if (m_cListPlayer != null)
        {
            int iSize = m_vPartsList.size();
            if (iSize != m_cListPlayer.GetItemCount())
            {
                m_cListPlayer.Clear();
                for (int i = 0; i < iSize; i++)
                    m_cListPlayer.AddItem("", null);
            }
            for (int i = 0; i < iSize; i++)
            {
                ICarPart cCarPart = (ICarPart)m_vPartsList.elementAt(i);

                UIButtonWithBackground btn = (UIButtonWithBackground)m_cListPlayer.GetItem(i);
                btn.SetData(cCarPart);
                UITexture cIcon = cCarPart.GetIcon();
                // A missing icon is logged and replaced by a plain texture, so the item still
                // renders.
                if (cIcon == null)  // fallback icon
                {   GameObject.CrashLogErrorD("undefined icon for " + cCarPart.GetID());
                    cIcon = new UITexture("XR_black.png", 2, 2, 0, 0, 1, 1);
                }
                btn.SetNormalTexture(cIcon);

                CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();

                // A CarPartMultiple computes its damage from the car's CarInfo; other parts report
                // their own damage.
                if (cCarPart instanceof CarPartMultiple)
                    btn.SetDamage(((CarPartMultiple)cCarPart).GetDamagePercent(cCarInfo));
                else
                    btn.SetDamage(cCarPart.GetDamagePercent());
            }

            // An out-of-range selection is not applied and sets no flag. When it is applied, the
            // flag makes OnListButton ignore the echo event that follows.
            if (m_iSelection < iSize && m_iSelection>=0)
            {
                m_cListPlayer.SetSelection(m_iSelection);
                //updating of listbox
                m_bListCtrlUpdate = true;
            }
        }
    }

    /**
     * The list must be rebuilt before UpdateDesc, which reads the selected part and the list size.
     */
    void UpdateAllData()
    {
        UpdatePartsList();
        UpdateDesc();
    }

    //обновляет описание текущего выбранного итема
    void UpdateDesc()
    {
        m_iPlayerCash = RallyGame.ms_CurrentPlayer.m_iCash;
        ICarPart cSelectedPart = GetSelectedPart();

        if (cSelectedPart != null)
        {
            CarInfo cCarInfo = RallyGame.ms_CurrentPlayer.m_Garage.GetActiveCar();

            this.m_iPartsInGroupCount = m_vPartsList.size();
            this.m_iPartsGroupDamage = DamageOfSelectedGroup(); 
            this.m_iRepairGroupPrice = RepairPriceForSelectedGroup();

            if (cSelectedPart instanceof CarPartMultiple)
                this.m_iRepairOnePrice = ((CarPartMultiple)cSelectedPart).GetRepairPrice(cCarInfo);
            else
                this.m_iRepairOnePrice = cSelectedPart.GetRepairPrice();

            if (cSelectedPart instanceof CarPartMultiple)
                this.m_iPartDamage = ((CarPartMultiple)cSelectedPart).GetIntDamagePercent(cCarInfo);
            else
                this.m_iPartDamage = cSelectedPart.GetIntDamagePercent();
        }
        else
        {
            this.m_iPartsInGroupCount = m_vPartsList.size();
            this.m_iRepairOnePrice = 0;
            this.m_iRepairGroupPrice = 0;
            this.m_iPartDamage = 0;
            this.m_iPartsGroupDamage = 0;
        }

        GameObject.AddExpressionObject(this, "RepairMenu");
        GameObject.AddExpressionObject(cSelectedPart, "RepairMenuSelectedPart");
        ProcessVisScript("data/logiccommon/MenuVis/MenuRepair.vis");
    }

    void OnKeyEscape()
    {
        OnBack();
    }

    //возвращает текущий итем
    ICarPart GetSelectedPart()
    {
        if ( m_iSelection >= m_vPartsList.size() )
            return null;
        return (ICarPart)(m_vPartsList.elementAt(m_iSelection));
    }

    /**
     * "ID_CAR3D" parameters go to the shared 3D menu car. If that car is absent, an error is
     * logged and nothing loads. Any other id is loaded into the existing element and then
     * initialised.
     */
    void LoadUIElem(String sId, ParseKeyword root)
    {
        if (sId.equals("ID_CAR3D"))
        {
            MenuCar3D cMenu = (RallyGame.s_cMenuModule).m_cMenuCar3D;
            if (cMenu == null)
            {
                GameObject.CrashLogError("MenuGarage.LoadUIElem - no MenuCar3D");
                return;
            }
            cMenu.ParseCarParams(sId, root);
        }
        else
        {
            UIWindow cWnd = GetElem(sId);
            cWnd.Load(root);    //что-то вроде десериализации
            cWnd.OnInit();
        }
    }

}
