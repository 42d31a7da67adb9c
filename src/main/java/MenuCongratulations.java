/**
 * Shows a congratulations screen and returns to race selection. The constructor names the layout
 * file, OnInit finds the ID_TEXT element, and a command-0 event from the ID_OK button runs OnOk,
 * which asks the main menu module for the race selection UI.
 */
public class MenuCongratulations extends RallyUserInterface {

  String m_sText = null;
  UIStatic m_cText = null;

  /** For the ID_OK buttons
  */
  final static String MENU_CONGRATULATIONS_OK = "ID_OK";
  final static int MENU_CONGRATULATIONS_OK_ID = 1601;



  /**
   * OnCreate
   */
  void OnCreate() {
    super.OnCreate();
  }

  /**
   * OnInit
   */
  public void OnInit() {
    super.OnInit();
    m_cText = (UIStatic) GetElem("ID_TEXT");
  }


  /**
   * Constructor
   */
  MenuCongratulations() {
    m_sFile = "data\\menu\\scr\\Congratulations.scr";
  }

  /**
   * OnUICommand
   */
  void OnUICommand(UIWindow cSender, int nCommand) {
    super.OnUICommand(cSender, nCommand);
    if(nCommand == 0) {
      // Any sender other than ID_OK keeps -1, which matches no case, so the command is ignored.
      int nID = -1;
      if(cSender.m_sId.equals(MENU_CONGRATULATIONS_OK))
         nID = MENU_CONGRATULATIONS_OK_ID;

      switch(nID) {
        case MENU_CONGRATULATIONS_OK_ID: OnOk(); break;
      }
    }
    // Command 1 is only logged with the sender's ID and triggers no action.
    if(nCommand == 1) {
      GameObject.LogLine("-i-- Double Click -----" + cSender.m_sId);
    }
  }

  /**
   * OnOk
   */
  void OnOk() {
    ((RallyMainMenuModule)GetModule()).ShowUI(RallyMainMenuModule._UI_RACE_SELECTION);
  }

  /**
   * OnShow
   */
  public void Show() {
    super.Show();
  }
}
