/*
 * Keeps one player's profile: name, cash, garage, settings, arcade unlock lists, rollback points
 * and high scores. It stores them as chunked files under data/profiles/<name>. Data shared by all
 * game modes goes to the profile's save.dat. Cash, garage and expression variables go to
 * <profile>/<logic ID>/save.dat for the current game logic. Rollback points copy that mode data
 * into numbered files and are listed in Rollback.scr. Every loader reads chunks in exactly the
 * order its matching saver wrote them, so saver and loader must be changed together.
 */
import java.io.File;
import java.util.ArrayList;

public class Player {
    /**
     * Written as a long in the first chunk of every file. Each loader compares it and rejects a
     * file with any other value.
     */
    final static int _PROFILE_SAVE_VERSION = 42;
    final static String _ROLLBACK_SCRIPT = "Rollback.scr";
    /**
     * Used twice: as the general file in the profile folder and as the per-mode file inside each
     * game-logic subfolder.
     */
    final static String _SAVE_FILE_NAME = "save.dat";
    final static String _CARS_SAVE_FILE_NAME = "save_add.dat";
    /**
     * Rollback files are named prefix + index + extension, e.g. a third point (index 2) becomes
     * "rollback2.dat" in <profile>/<logic ID>/.
     */
    final static String _ROLLBACK_SAVE_FILE = "rollback";
    final static String _ROLLBACK_SAVE_EXT = ".dat";
    final static String _INFOSRCIPT_FILE="Info.scr";

    int GetRealism() {return m_nRealism;}
    void SetRealism(int nRealismLevel) {m_nRealism=nRealismLevel;}
    /**
     * Written to the general player chunk, copied into the server settings when a profile is
     * created, and written to Info.scr.
     */
    int m_nRealism = 0;

    /**
     * Cleared by SaveStartRollbackPoint and stored as the last bool of the general player chunk.
     */
    boolean m_bMustCreateStartProfile = true;

    /**
     * When true, writers build "<path>.temp" and then call SGController.CompressFile(path).
     * Readers call DecompressFile first and then open the ".temp" file.
     */
    boolean bCompressFile = false;

    /**
     * The three lists hold expression strings taken from m_sAdditionalProfileInfo. The Update*
     * methods skip duplicates, and all three lists are stored in the general player chunk.
     */
    ArrayList m_aArcadeAvailableCars = new ArrayList();
    ArrayList m_aArcadeAvailableRaces = new ArrayList();
    ArrayList m_aArcadeAvailableParts = new ArrayList();
    /**
     * Linear scan using String.equals. It returns false for an empty list or when nothing matches.
     */
    boolean IsCarAvailableInArcade(String sCarID) {
        for (int i = 0; i < m_aArcadeAvailableCars.size(); i++) {
            if (((String)m_aArcadeAvailableCars.get(i)).equals(sCarID)) return true;
        }
        return false;
    }

    //------------------------------------------------------------------
    // Settings
    private Settings m_Settings = null;
    private SettingsForMultiplayer m_SettingsForMultiplayer = null;
    /**
     * Both fields are returned as Settings; true selects the multiplayer copy.
     */
    Settings GetSettings(boolean bMultiplayer) {
        if (bMultiplayer) return m_SettingsForMultiplayer;
        return m_Settings;
    }

    /**
     * Set only when LoadChunkGeneral finds a player chunk, so it stays false after a failed or
     * mismatched load.
     */
    boolean bLoaded = false;

    protected String m_sPlayerName=null;
    protected String m_sProfileDirName = null;

    Garage m_Garage=null;
    int m_iCash=0;

    int m_iReplayPPFxOption = 12;
    int m_iReplayCameraOption = -1;

    int m_iSpectatePPFxOption = 12;
    int m_iSpectateCameraOption = -1;

    /**
     * Points are kept in creation order. The newest point is the last element, and its index was
     * the number in its file name when it was created.
     */
    java.util.Vector m_vRollbackPoints = new java.util.Vector();	// of RollbackPointInfos

    int m_iDefaultCamera = 4;

    CoDriverVersionInfo m_cCoDriverVersion = null;

    void SetName(String sName) {
        m_sPlayerName = sName;
        // Every save path builds on this folder, e.g. name "Ann" gives "data/profiles/Ann",
        // relative to the working directory.
        m_sProfileDirName = new StringBuffer("data/profiles/").append(m_sPlayerName).toString();
    }
    String GetName() {return m_sPlayerName;}

    boolean m_bDead=false;
    /**
     * Saves the whole profile right away, so the dead flag reaches the mode-specific player chunk.
     */
    void Kill() {
        m_bDead=true;
        SaveProfile();
    }

    /**
     * Leaves the name and folder null, so SetName must come before any save or load.
     */
    Player() {
        InitPlayer();
    }

    Player(String name) {
        SetName(name);
        InitPlayer();
    }

    /**
     * Resets the static unique car code counter, which all CarInfo objects share. Cash becomes the
     * logic's start cash only if a game logic exists; otherwise it keeps its current value.
     */
    public void InitPlayer() {
        CarInfo.sm_nNextUniqueCarCode = 0;
        m_Settings = new Settings(true);
        m_SettingsForMultiplayer = new SettingsForMultiplayer(true);

        m_Garage=new Garage();
        if (RallyGame.GetGameLogic()!=null) m_iCash=RallyGame.GetGameLogic().GetStartCash();
    }

    /** Tworzy nowy profil za podaniu nicku
     * @return Informacja o tym czy udało się utworzyć profil
     */
    boolean CreateProfile() {
        // SetName must have been called first.
        if (m_sPlayerName == null) return false;

        m_Settings = new Settings(true);
        m_SettingsForMultiplayer = new SettingsForMultiplayer(true);

        m_Garage=new Garage();
        if (RallyGame.GetGameLogic()!=null) m_iCash=RallyGame.GetGameLogic().GetStartCash();

        // File.mkdir creates only the last folder in the path, so data/profiles must already
        // exist. The exists check below catches a failed mkdir, because mkdir reports failure by
        // returning false rather than throwing.
        File cNewProfile = new File(m_sProfileDirName);
        try {
            cNewProfile.mkdir();
        } catch (Exception e) {
            GameObject.CrashLogErrorD(new StringBuffer("Unable to create ").append(m_sProfileDirName).toString());
            return false;
        }
        
        if (!cNewProfile.exists()) {
            GameObject.CrashLogErrorD(new StringBuffer("Unable to create ").append(m_sProfileDirName).toString());
            return false;
        }

        // The folder exists at this point, so SaveProfile's own exists check does not call back
        // into CreateProfile.
        SaveProfile();

        // utworzenie foldera z ustawieniami dla serwera
        String sNetDir = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/Net").toString();
        // If the Net folder is still missing after mkdir, the server settings are skipped and the
        // method still returns true.
        File cNetDir = new File(sNetDir);
        try {
            cNetDir.mkdir();
        } catch (Exception e) {
            GameObject.CrashLogErrorD(new StringBuffer("Unable to create ").append(cNetDir).toString());
            return false;
        }
        if (cNetDir.exists()) {
            NetServerSettings cServerSettings = new NetServerSettings(sNetDir);

            // zapis poziomu realizmu zdefiniowanego w ustawieniach gracza
            cServerSettings.m_nDamageRealismLevel = this.m_nRealism;

            cServerSettings.Save();
        }
        return true;
    }

    /**
     * Clones the last car in the logic's car list, adds it to the garage, installs its default
     * parts and makes garage slot 0 the active car.
     */
    void CheatGiveFancyCarOnStart() {
        if (m_Garage == null) {
            GameObject.CrashLogErrorD("m_Garage == null");
        } else {
            java.util.Vector vCars = RallyGame.GetGameLogic().GetCarsList();
            try {
                CarInfo cCar = (CarInfo)((CarInfo)vCars.elementAt(vCars.size()-1)).clone();
                m_Garage.AddCar(cCar);                
                cCar.InstallDefaultParts();
                m_Garage.SetActiveCar(0);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Negative amounts subtract. Every change is logged with the new total.
     */
    void GiveCash(int nCash) {
        m_iCash += nCash;
        GameObject.CrashLogInfo(new StringBuffer("Got cash ").append(nCash).append(" total ").append(m_iCash).toString());
    }

    /**
     * Writes only for the "RallyLeague" logic or the single-player demo. Header lines declaring
     * the value types come first, then the values. Cash and progress are written only for the
     * career logic.
     */
    void WriteInfoScript() {
        if (RallyGame.GetGameLogic() == null) return;
        boolean bCareerLogic = RallyGame.GetGameLogic().GetID().equals("RallyLeague");
        
        if (bCareerLogic || RallyGame.s_bSinglePlayerDemo) {
            String sFileName = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(_INFOSRCIPT_FILE).toString();
            ScriptWriter cWriter=new ScriptWriter();

            cWriter.Open(sFileName);

            cWriter.Write("//DON'T MESS WITH THIS FILE !!!//");

            // definicje nagłówków
            if (bCareerLogic) {
                cWriter.Write("!Cash(i)");
                cWriter.Write("!GameProgress(s)");
            }
            cWriter.Write("!Realism(i)");

            // zapis zawartosci
            if (bCareerLogic) {
                cWriter.Write(new StringBuffer("Cash(").append(m_iCash).append(")").toString());

                // wyznaczenie procentu ukończenia gry
                float fProgress = RallyGame.GetGameLogic().GetCurrGameProgress();
                // Truncates to one decimal place, e.g. progress 0.12345 → 123.45 → 123 → 12.3,
                // giving "12.3%".
                fProgress = (int)(fProgress*1000.0f)/10.0f;
                String sProgress = new StringBuffer().append(fProgress).append("%").toString();
                cWriter.Write(new StringBuffer("GameProgress(\"").append(sProgress).append("\")").toString());
            }
            cWriter.Write(new StringBuffer("Realism(").append(m_nRealism).append(")").toString());

            cWriter.Close();
        }
    }

    void SaveStartRollbackPoint() {
        // Works on the static current player, not necessarily on this instance.
        RallyGame.ms_CurrentPlayer.SaveRollbackPoint("&StartRollbackName&");
        RallyGame.ms_CurrentPlayer.m_bMustCreateStartProfile = false;
    }

    /**
     * The index in the file name is the point count before adding, e.g. two existing points give
     * rollback2.dat. The point is appended, its data is written, and then the script is rewritten
     * so it lists the new point.
     */
    void SaveRollbackPoint(String sName) {
        // utworzenie zapisu odpowiedniego profilu gracza
        String sFileName = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(RallyGame.GetGameLogic().GetID()).append("/").append(_ROLLBACK_SAVE_FILE).append(m_vRollbackPoints.size()).append(_ROLLBACK_SAVE_EXT).toString();

        // wyznaczenie procentu ukończenia gry
        float fProgress = RallyGame.GetGameLogic().GetCurrGameProgress();
        // Same one-decimal truncation as in WriteInfoScript.
        fProgress = (int)(fProgress*1000.0f)/10.0f;
        String sProgress = new StringBuffer().append(fProgress).append("%").toString();

        RollbackPointInfo cPoint = new RollbackPointInfo(sName, sFileName, this, sProgress);
        m_vRollbackPoints.addElement(cPoint);
        SaveModeSpecificData(sFileName);

        WriteRollbackScript();
    }

    /** Ładuje rollback points do gry
     * 
     * @param cInfo punkt rollback, z którego będzie odbywal się odczyt danych
     */
    void LoadRollbackPoint(RollbackPointInfo cInfo) {
        if (m_vRollbackPoints.size() == 0) {
            GameObject.CrashLogError("No rollback points");
            return;
        }

        // indexOf uses equals. A point not in the list gives -1, and the loop below then removes
        // every point.
        int nIndex = m_vRollbackPoints.indexOf(cInfo);

        // Drops points newer than the chosen one from the end of the list, e.g. with 4 points and
        // nIndex 1, indexes 3 and 2 are deleted and 2 remain.
        while (m_vRollbackPoints.size() > (nIndex+1)) {
            int iLastElem = m_vRollbackPoints.size()-1;
            // usunięcie foldera
            Tools.DeleteDir(((RollbackPointInfo)m_vRollbackPoints.elementAt(iLastElem)).m_sFileName);
            // ostatni elem
            m_vRollbackPoints.removeElementAt(iLastElem);
        }
        
        // Restores the chosen snapshot, rewrites the script to match the trimmed list, and saves
        // the restored state into the main mode save.
        LoadModeSpecificData(cInfo.m_sFileName);
        WriteRollbackScript();
        SaveProfile();
    }

    /**
     * Rewrites <profile>/<logic ID>/Rollback.scr from scratch. It writes the type-declaration
     * headers and then one block per point in list order.
     */
    void WriteRollbackScript() {
        ScriptWriter cWriter = new ScriptWriter();
        String sPath = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(RallyGame.GetGameLogic().GetID()).append("/").append(_ROLLBACK_SCRIPT).toString();
        cWriter.Open(sPath);

        cWriter.Write("//DON'T MESS WITH THIS FILE !!!//");

        // definicje nagłówków
        cWriter.Write("!RollbackPoint(s, s)");
        cWriter.Write("!Cash(i)");
        cWriter.Write("!GameProgress(s)");
        
        for (int i=0; i<m_vRollbackPoints.size(); i++) {
            RollbackPointInfo cInfo = (RollbackPointInfo)m_vRollbackPoints.elementAt(i);
            cInfo.WriteToScript(cWriter);
        }
        
        cWriter.Close();
    }

    void ParseRollbackScript() {
        // Clearing first makes the parse replace the list rather than append to it. If the file is
        // missing, the error is logged and the list stays empty.
        m_vRollbackPoints.removeAllElements();

        String sPath = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(RallyGame.GetGameLogic().GetID()).append("/").append(_ROLLBACK_SCRIPT).toString();

        ParseKeyword Root = GameObject.ParseFile(sPath);
        if (Root != null) {

            ParseKeyword Key = Root;
            while (Key != null) {
                // Only RollbackPoint keywords count. Parameter 0 is the name, parameter 1 is the
                // data file, and the children supply cash and progress.
                if (Key.Equals("RollbackPoint")) {
                    RollbackPointInfo cPoint = new RollbackPointInfo( Key.GetSParam(0), Key.GetSParam(1), Key);
                    m_vRollbackPoints.addElement(cPoint);
                }
                Key = Key.GetNext();
            }

            // Releases the parsed keyword tree once the points have been built.
            Root.delete();
        } else GameObject.CrashLogError(new StringBuffer("brak ").append(sPath).toString());
    }

    String GetLastRollbackPointName() {
        // Returns the newest point's name, or null when there are no points.
        if (m_vRollbackPoints.size() == 0) return null;
        int nIndex = m_vRollbackPoints.size()-1;

        RollbackPointInfo cInfo = (RollbackPointInfo)m_vRollbackPoints.elementAt(nIndex);
        return cInfo.m_sName;
    }

    void SaveProfile() {
        SaveProfile(false);
    }

    /**
     * Creates the profile folder if it is missing and always writes the general data. Mode data
     * and Info.scr are written only when a logic exists, it is not flagged for replay, and
     * bOnlyGeneralData is false.
     */
    void SaveProfile(boolean bOnlyGeneralData) {
        File cProfileDir = new File(m_sProfileDirName);
        if (!cProfileDir.exists()) {
            CreateProfile();
        }

        SaveGeneralData();

        if (!bOnlyGeneralData && RallyGame.GetGameLogic()!=null && !RallyGame.GetGameLogic().m_bForReplay) {
            SaveModeSpecificData(GetGameModeSavePath());
            WriteInfoScript();
        }
}

    /**
     * Chunk order: version, general player chunk, high-score chunk, settings, multiplayer
     * settings. LoadGeneralData reads them in the same order.
     */
    void SaveGeneralData() {
        FileChunk cMainFC=null;

        String sPath=GetGeneralSavePath();
        
        File cProfileDir = new File(m_sProfileDirName);
        if (!cProfileDir.exists()) {
            CreateProfile();
        }
        
        GameObject.CrashLogInfo(new StringBuffer("Saving Profile <").append(sPath).append(">").toString());

        if (bCompressFile)
            cMainFC=GameObject.NewFile(new StringBuffer().append(sPath).append(".temp").toString());
        else
            cMainFC=GameObject.NewFile(sPath);

        // The version chunk must come first because each loader reads the first chunk as the
        // version.
        FileChunk cFCVersion=GameObject.NewChunk(136, cMainFC);
            cFCVersion.SaveLong(_PROFILE_SAVE_VERSION);
            cFCVersion.delete();

        SaveChunkGeneral(cMainFC);
        
        m_Settings.SaveChunk(cMainFC);
        m_SettingsForMultiplayer.SaveChunk(cMainFC);

        if (bCompressFile) SGController.CompressFile(sPath);

        cMainFC.delete();
    }

    /**
     * Chunk order: version, expression variables, player mode chunk, garage, then dealer cars for
     * SingleRace or Net. LoadModeSpecificData reads them in this order. RallyLeague additionally
     * copies the garage into save_add.dat.
     */
    void SaveModeSpecificData(String sPath) {
        FileChunk cMainFC=null;

        if (bCompressFile)
            cMainFC=GameObject.NewFile(new StringBuffer().append(sPath).append(".temp").toString());
        else
            cMainFC=GameObject.NewFile(sPath);

        FileChunk cFCVersion=GameObject.NewChunk(136, cMainFC);
            cFCVersion.SaveLong(_PROFILE_SAVE_VERSION);
            cFCVersion.delete();

        // The loader takes the second chunk as expression variables without checking its ID, so
        // this chunk must stay second.
        FileChunk cFCSave=GameObject.NewChunk(105, cMainFC);
            Module.SaveExpressionVarMan(cFCSave);
            cFCSave.delete();

        SaveChunkModeSpecific(cMainFC);
        m_Garage.SaveChunk(cMainFC);
        
        if (RallyGame.GetGameLogic().GetID().equals("RallyLeague")) {
            SaveAdditionalGarageFile();
        }
        else if (RallyGame.GetGameLogic().GetID().equals("SingleRace") 
              || RallyGame.GetGameLogic().GetID().equals("Net")) {
            SaveDealerCars(cMainFC);
        }

        if (bCompressFile) SGController.CompressFile(sPath);

        cMainFC.delete();

    }

    /** Zapisuje zawartość garażu do dodatkowego pliku.
     */
    void SaveAdditionalGarageFile() {
        // One file in the profile folder shared by every mode, unlike the per-mode save.dat.
        String sFileName = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(_CARS_SAVE_FILE_NAME).toString();
        FileChunk cMainFC=null;

        if (bCompressFile)
            cMainFC=GameObject.NewFile(new StringBuffer().append(sFileName).append(".temp").toString());
        else
            cMainFC=GameObject.NewFile(sFileName);

        FileChunk cFCVersion=GameObject.NewChunk(136, cMainFC);
            cFCVersion.SaveLong(_PROFILE_SAVE_VERSION);
            cFCVersion.delete();


        m_Garage.SaveChunk(cMainFC);

        if (bCompressFile) SGController.CompressFile(sFileName);

        cMainFC.delete();
    }

    /**
     * Returns null when the file is missing, decompression fails or the version differs. Otherwise
     * it reads the file into m_Garage and returns a new Vector built from the garage's car list.
     */
    java.util.Vector LoadAdditionalGarageFile() {
        long nVersion=0;
        String sFileName = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(_CARS_SAVE_FILE_NAME).toString();

        File cCars = new File(sFileName);
        if ( !cCars.exists() ) return null;

        if (bCompressFile)
            if (!SGController.DecompressFile(sFileName))
                return null;

        FileChunk cMain=null;

        if (bCompressFile)
            cMain=GameObject.OpenFile(new StringBuffer().append(sFileName).append(".temp").toString());
        else
            cMain=GameObject.OpenFile(sFileName);

        FileChunk cFC=GameObject.LoadChunk(cMain);
        nVersion=cFC.LoadLong();
        cFC.delete();
        if (nVersion!= _PROFILE_SAVE_VERSION) {
            cMain.delete();
            return null;
        }

        m_Garage.LoadChunk(cMain);

        cMain.delete();

        java.util.Vector vReturn = new java.util.Vector(m_Garage.GetCarsList());
        return vReturn;
    }

    String GetGeneralSavePath() {
        // E.g. "data/profiles/Ann/save.dat".
        return new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(_SAVE_FILE_NAME).toString();
    }

    String GetGameModeSavePath() {
        // Creates the mode folder if needed, e.g. logic ID "Net" gives
        // data/profiles/Ann/Net/save.dat.
        String sDir = new StringBuffer(String.valueOf(m_sProfileDirName)).append("/").append(RallyGame.GetGameLogic().GetID()).toString();
        File cGameModeDir = new File(sDir);
        if (!cGameModeDir.exists()) {
            cGameModeDir.mkdir();
        }

        return new StringBuffer(sDir).append("/").append(_SAVE_FILE_NAME).toString();

    }

    int LoadProfile() {
        // Mode data and the rollback script are read only when the general load returns _SAVE_OK
        // and a logic exists. The mode-data result is ignored, and the general result is returned.
        int nRet = LoadGeneralData();

        if (nRet == SGController._SAVE_OK && RallyGame.GetGameLogic()!=null) {
            LoadModeSpecificData(GetGameModeSavePath());
            ParseRollbackScript();
        }

        return nRet;
    }

    int LoadGeneralData() {
        FileChunk cMain=null;
        long nVersion=0;

        String sPath=GetGeneralSavePath();

        File cProfile = new File(sPath);
        // A missing file returns -1 directly instead of an SGController code.
        if ( !cProfile.exists() ) return -1;

        GameObject.CrashLogInfo(new StringBuffer("Loading Profile <").append(sPath).append("> ...").toString());

        if (bCompressFile)
            if (!SGController.DecompressFile(sPath))
                return SGController._DECOMPRESSION_FAILED;

        if (bCompressFile)
            cMain=GameObject.OpenFile(new StringBuffer().append(sPath).append(".temp").toString());
        else
            cMain=GameObject.OpenFile(sPath);

        FileChunk cFC=GameObject.LoadChunk(cMain);
        nVersion=cFC.LoadLong();
        cFC.delete();
        if (nVersion!= _PROFILE_SAVE_VERSION) {
            cMain.delete();
            return SGController._WRONG_SAVE_VERSION_NUMBER;
        }

        LoadChunkGeneral(cMain);

        m_Settings.LoadChunk(cMain);
        m_SettingsForMultiplayer.LoadChunk(cMain);

        cMain.delete();

        GameObject.CrashLogInfo("... Profile Loaded");

        return SGController._SAVE_OK;
    }

    int LoadModeSpecificData(String sPath) {
        // Expression variables are cleared before the existence check, so a missing file leaves
        // them empty.
        Module.ClearExpressionVarMan();

        long nVersion=0;

        File cProfile = new File(sPath);
        if ( !cProfile.exists() ) return -1;

        if (bCompressFile)
            if (!SGController.DecompressFile(sPath))
                return SGController._DECOMPRESSION_FAILED;

        FileChunk cMain=null;

        if (bCompressFile)
            cMain=GameObject.OpenFile(new StringBuffer().append(sPath).append(".temp").toString());
        else
            cMain=GameObject.OpenFile(sPath);

        FileChunk cFC=GameObject.LoadChunk(cMain);
        nVersion=cFC.LoadLong();
        cFC.delete();
        if (nVersion!= _PROFILE_SAVE_VERSION) {
            cMain.delete();
            return SGController._WRONG_SAVE_VERSION_NUMBER;
        }

        // The second chunk is taken as expression variables, matching SaveModeSpecificData.
        cFC=GameObject.LoadChunk(cMain);
            Module.LoadExpressionVarMan(cFC);
            cFC.delete();

        LoadChunkModeSpecific(cMain);
        m_Garage.LoadChunk(cMain);
        // Dealer cars are read under the same logic IDs that wrote them; otherwise the reader
        // would consume a chunk the save never contains.
        if (RallyGame.GetGameLogic().GetID().equals("SingleRace") 
         || RallyGame.GetGameLogic().GetID().equals("Net")) {
            LoadDealerCars(cMain);
        }

        cMain.delete();

        GameObject.CrashLogInfo("... Profile Loaded");

        return SGController._SAVE_OK;
    }

    void Init() {
        m_Garage.Init();
        // As in InitPlayer, cash resets only when a game logic exists.
        if (RallyGame.GetGameLogic()!=null) m_iCash=RallyGame.GetGameLogic().GetStartCash();
    }

    void GivePart(ICarPart cPart) {
        m_Garage.BuyPart(cPart, null);
    }

    /**
     * The garage gets a clone, so the logic's catalogue car stays unchanged. If cloning throws,
     * the exception is swallowed and nothing is given.
     */
    void GiveCar(CarInfo cCar) {
        try {
            CarInfo cNewCar = (CarInfo)cCar.clone();
            if (cNewCar != null) {
                m_Garage.GiveCar(cNewCar);
                cNewCar.InstallDefaultParts();
            } else GameObject.CrashLogWarning("Player.GiveCar(): cCar == null");
        } catch (CloneNotSupportedException e) {}
    }

    /**
     * Like GiveCar, but also makes the car active. It then walks root and its following siblings,
     * and for each "Part" keyword it looks up the part, clones it, gives it without charge and
     * installs it on the new car.
     */
    void GiveTestCar(CarInfo cCar, ParseKeyword root) {
        try {
            CarInfo cNewCar = (CarInfo)cCar.clone();
            if (cNewCar != null) {
                m_Garage.GiveCar(cNewCar);
                m_Garage.SetActiveCar(cNewCar);
                cNewCar.InstallDefaultParts();

                ParseKeyword key;
                for(key = root; key!=null; key = key.GetNext())
                    if(key.Equals("Part")) {
                        String sPartID = key.GetSParam(0);
                        ICarPart part = RallyGame.GetGameLogic().FindPart(sPartID);
                        if(part!=null) {
                            try {
                                // If cloning throws, the error is logged and the part found in the
                                // logic is given and installed instead.
                                part = (ICarPart)part.clone();
                            } catch (CloneNotSupportedException e) {
                                GameObject.CrashLogError("Unsuccessfull ICarPart cloning operation\n");
	                            e.printStackTrace();
                            }

                            this.GivePart(part);
                            cNewCar.InstallPart(part);
                        }
                    }
            } else GameObject.CrashLogWarning("Player.GiveCar(): cCar == null");
        } catch (CloneNotSupportedException e) {}
    }

    void BuyCar(CarInfo cCar) {
        try {        	
            CarInfo cNewCar = (CarInfo)cCar.clone();
            if (cNewCar != null) {
                // Buying with exactly enough cash is allowed, e.g. cash 1000 and price 1000 leaves
                // 0. The price is read from the original car.
                if (cCar.m_iBuyPrice <= m_iCash) {
                    m_Garage.BuyCar(cNewCar);
                    m_iCash-=cCar.m_iBuyPrice;
                    cNewCar.InstallDefaultParts();
                } else GameObject.CrashLogWarning("Player.BuyCar(): trying to buy car w/o cash");
            } else GameObject.CrashLogWarning("Player.BuyCar(): cCar == null");
        } catch (CloneNotSupportedException e) {}
    }

    void SellCar(CarInfo cCar) {
        // The garage returns the sale value, or -1 when the sale fails; on failure cash is
        // unchanged.
        int nCash = m_Garage.SellCar(cCar);
        if (nCash == -1) {
            GameObject.CrashLogErrorD(new StringBuffer("can't sell car <").append(cCar.GetID()).append(">").toString());
            return;
        }
        m_iCash+=nCash;
    }

    /**
     * Returns the clone actually stored in the garage, so the caller can install it. Returns null
     * for a null part, too little cash or a failed clone.
     */
    ICarPart BuyPart(ICarPart cPart, CarInfo cCar) {
        try {
            if (cPart != null) {
                if (cPart.GetBuyPrice() <= m_iCash) {
                    ICarPart cNewPart = (ICarPart)cPart.clone();
                    m_Garage.BuyPart(cNewPart, cCar);
                    m_iCash-=cPart.GetBuyPrice();

                    return cNewPart;
                } else GameObject.CrashLogWarning("Player.BuyPart(): trying to buy part w/o cash");
            } else GameObject.CrashLogWarning("Player.BuyPart(): cPart == null");
        } catch (CloneNotSupportedException e) {}

        return null;
    }

    void SellPart(ICarPart cPart) {
        if (cPart != null) {
            int nCash = m_Garage.SellPart(cPart);
            if (nCash == -1) {
                GameObject.CrashLogErrorD(new StringBuffer("can't sell part <").append(cPart.GetID()).append(">").toString());
                return;
            }
            // Goes through GiveCash so that the sale is logged.
            GiveCash(nCash);
        } else GameObject.CrashLogWarning("Player.SellPart(): cPart == null");
    }

    /**
     * CarPartMultiple parts are priced and repaired relative to the given car info; other parts
     * use their own price. The live Car, when given, is updated through the part's unique code.
     */
    void RepairPart(ICarPart cPart, CarInfo cCarInfo, Car cCar) {
        int iRepairPrice = 0;
        if (cPart instanceof CarPartMultiple) {
            // wyznaczenie ceny naprawy
            iRepairPrice = ((CarPartMultiple)cPart).GetRepairPrice(cCarInfo);

            if (m_iCash >= iRepairPrice) {
                // gracz ma wystarczająco forsy to naprawić
                m_iCash -= iRepairPrice;
                ((CarPartMultiple)cPart).Repair(cCarInfo);
            } else GameObject.CrashLogWarning("trying to repair part without cash");
        } else {
            // wyznaczenie ceny naprawy
            iRepairPrice = cPart.GetRepairPrice();

            if (m_iCash >= iRepairPrice) {
            	// gracz ma wystarczająco forsy to naprawić
                m_iCash -= iRepairPrice;
                cPart.Repair();
            } else GameObject.CrashLogWarning("trying to repair part without cash");
        }

        if (cCar != null) cCar.RepairPartByUniqueID(cPart.GetUniquePartCode());
    }

    /**
     * The total for all parts is summed first, so the repair is all or nothing: parts costing 300
     * and 500 with 700 cash repairs none. An empty list costs 0 and repairs nothing.
     */
    void RepairParts(java.util.Vector cPartsList, CarInfo cCarInfo, Car cCar) {
        int iRepairPrice = 0;
        ICarPart cPart = null;
        for (int i=0; i<cPartsList.size(); i++) {
            cPart = (ICarPart)cPartsList.elementAt(i);
            if (cPart instanceof CarPartMultiple) {
                // wyznaczenie ceny naprawy
                iRepairPrice += ((CarPartMultiple)cPart).GetRepairPrice(cCarInfo);
            } else {
                // wyznaczenie ceny naprawy
            	iRepairPrice += cPart.GetRepairPrice();
            }
        }

        if (m_iCash >= iRepairPrice) {
	        // gracz ma wystarczająco forsy to naprawić
	        m_iCash -= iRepairPrice;
	        for (int i=0; i<cPartsList.size(); i++) {
	            cPart = (ICarPart)cPartsList.elementAt(i);
	
	            if (cPart instanceof CarPartMultiple) ((CarPartMultiple)cPart).Repair(cCarInfo);
	            else cPart.Repair();
	
	            if (cCar != null) cCar.RepairPartByUniqueID(cPart.GetUniquePartCode());
	        }                
        } else GameObject.CrashLogWarning("trying to repair parts without cash");
    }

    /**
     * Adds the expression string of each available car that has one and is not already stored. It
     * then evaluates every stored expression, including ones loaded from the profile.
     */
    void UpdateArcadeAvailableCars() {
        // NARZUCANIE DOSTĘPNOŚCI CZĘŚCI I AUT W ARCADE
        java.util.Vector vCars = RallyGame.GetGameLogic().GetCarsList();
        GameObject.LogR(new StringBuffer("UpdateArcadeAvailableCars, Logic: ").append(RallyGame.GetGameLogic().GetID()).toString());
        for (int i=0; i<vCars.size(); i++) {
            CarInfo cCar = (CarInfo)vCars.elementAt(i);
            if (cCar.IsAvailable()) {
                if (cCar.m_sAdditionalProfileInfo == null) continue;

                boolean bExists = false;
                for (int j=0; j<m_aArcadeAvailableCars.size(); j++) {
                    if (((String)m_aArcadeAvailableCars.get(j)).equals(cCar.m_sAdditionalProfileInfo)) {
                        bExists = true;
                        break;
                    }
                }
                if (!bExists) {m_aArcadeAvailableCars.add(cCar.m_sAdditionalProfileInfo);}
            }
        }
        for (int i=0; i<m_aArcadeAvailableCars.size(); i++)
            GameObject.EvaluateExpression((String)m_aArcadeAvailableCars.get(i));
    }

    /**
     * Same pattern as for cars, but it uses races whose availability state equals 1 and returns
     * early when there is no logic.
     */
    void UpdateArcadeAvailableRaces() {
        if (RallyGame.GetGameLogic() == null) return;

        java.util.Vector vRaces = RallyGame.GetGameLogic().GetRacesList();
        GameObject.LogR(new StringBuffer("UpdateArcadeAvailableRaces, Logic: ").append(RallyGame.GetGameLogic().GetID()).toString());
        for (int i=0; i<vRaces.size(); i++) {
            RaceInfo cRace = (RaceInfo)vRaces.elementAt(i);
            if (cRace.GetAvailabilityState() == 1) {
                if (cRace.m_sAdditionalProfileInfo == null) continue;

                boolean bExists = false;
                for (int j=0; j<m_aArcadeAvailableRaces.size(); j++) {
                    if (((String)m_aArcadeAvailableRaces.get(j)).equals(cRace.m_sAdditionalProfileInfo)) {
                        bExists = true;
                        break;
                    }
                }
                if (!bExists) {m_aArcadeAvailableRaces.add(cRace.m_sAdditionalProfileInfo);}
            }
        }
        for (int i=0; i<m_aArcadeAvailableRaces.size(); i++)
            GameObject.EvaluateExpression((String)m_aArcadeAvailableRaces.get(i));
    }

    /**
     * Same pattern as for cars, but it collects parts that are either available or disabled.
     */
    void UpdateArcadeAvailableParts() {
        java.util.Vector vParts = RallyGame.GetGameLogic().GetPartsList();
        GameObject.LogR(new StringBuffer("UpdateArcadeAvailableParts, Logic: ").append(RallyGame.GetGameLogic().GetID()).toString());
        for (int i=0; i<vParts.size(); i++) {
            CarPart cPart = (CarPart)vParts.elementAt(i);
            if (cPart.IsAvailable() || cPart.IsDisabled()) {
                if (cPart.m_sAdditionalProfileInfo == null) continue;

                boolean bExists = false;
                for (int j=0; j<m_aArcadeAvailableParts.size(); j++) {
                    if (((String)m_aArcadeAvailableParts.get(j)).equals(cPart.m_sAdditionalProfileInfo)) {
                        bExists = true;
                        break;
                    }
                }
                if (!bExists) {m_aArcadeAvailableParts.add(cPart.m_sAdditionalProfileInfo);}
            }
        }
        for (int i=0; i<m_aArcadeAvailableParts.size(); i++) {
            GameObject.EvaluateExpression((String)m_aArcadeAvailableParts.get(i));
        }
    }

    public void SaveDealerCars(FileChunk cParentFC) {
        // Writes the car count, then each car's ID followed by its chunk. LoadDealerCars looks
        // each car up by that ID.
        FileChunk cCarsChunk=GameObject.NewChunk(EXRSGChunks._CHK_DEALER_CARS, cParentFC);
        java.util.Vector vCars = RallyGame.GetGameLogic().GetCarsList();
        cCarsChunk.SaveInt(vCars.size());
        for (int i=0; i<vCars.size(); i++) {
            CarInfo cCar = (CarInfo)vCars.elementAt(i);
            cCarsChunk.SaveString(cCar.GetID());
            cCar.SaveChunk(cCarsChunk);
        }
        cCarsChunk.delete();
    }

    public void LoadDealerCars(FileChunk cParentFC) {
        FileChunk cCarsChunk=GameObject.LoadChunk(cParentFC);
        // A chunk with another ID is still consumed and released, but nothing is read from it.
        if (cCarsChunk.GetID() == EXRSGChunks._CHK_DEALER_CARS) {
            int nCars = cCarsChunk.LoadInt();
            for (int i=0; i<nCars; i++) {
                String sID = cCarsChunk.LoadString();
                CarInfo cCar = RallyGame.GetGameLogic().FindCar(sID);
                cCar.LoadChunk(cCarsChunk);
            }
        }
        cCarsChunk.delete();
    }

    public void SaveChunkGeneral(FileChunk cParentFC) {
        // Field order here must match LoadChunkGeneral exactly. The races list is refreshed right
        // before it is written.
        FileChunk cPlayerChunk=GameObject.NewChunk(EXRSGChunks._CHK_PLAYER, cParentFC);
            cPlayerChunk.SaveString(m_sPlayerName);
            cPlayerChunk.SaveInt(m_iDefaultCamera);
            cPlayerChunk.SaveInt(m_nRealism);

            cPlayerChunk.SaveInt(m_iReplayPPFxOption);
            cPlayerChunk.SaveInt(m_iReplayCameraOption);

            cPlayerChunk.SaveInt(m_iSpectatePPFxOption);
            cPlayerChunk.SaveInt(m_iSpectateCameraOption);

            UpdateArcadeAvailableRaces();

            cPlayerChunk.SaveInt(m_aArcadeAvailableCars.size());
            for (int i=0; i<m_aArcadeAvailableCars.size(); i++)
                cPlayerChunk.SaveString((String)m_aArcadeAvailableCars.get(i));

            cPlayerChunk.SaveInt(m_aArcadeAvailableRaces.size());
            for (int i=0; i<m_aArcadeAvailableRaces.size(); i++)
                cPlayerChunk.SaveString((String)m_aArcadeAvailableRaces.get(i));

            cPlayerChunk.SaveInt(m_aArcadeAvailableParts.size());
            for (int i=0; i<m_aArcadeAvailableParts.size(); i++)
                cPlayerChunk.SaveString((String)m_aArcadeAvailableParts.get(i));

            cPlayerChunk.SaveBool(m_bMustCreateStartProfile);
            cPlayerChunk.delete();

        // High scores go in a separate chunk after the player chunk, in the newer format that
        // stores a CRC per entry.
        FileChunk cHighScoreChunk=GameObject.NewChunk(EXRSGChunks._CHK_HIGHSCORE2, cParentFC);
            SaveHighScore2(cHighScoreChunk);
            cHighScoreChunk.delete();
    }

    public void LoadChunkGeneral(FileChunk cParentFC) {
        FileChunk cFC=GameObject.LoadChunk(cParentFC);
        // If the first chunk is not a player chunk, every field keeps its current value and
        // bLoaded stays false.
        if (cFC.GetID() == EXRSGChunks._CHK_PLAYER) {
            m_sPlayerName = cFC.LoadString();
            m_iDefaultCamera = cFC.LoadInt();
            m_nRealism = cFC.LoadInt();

            m_iReplayPPFxOption = cFC.LoadInt();
            m_iReplayCameraOption = cFC.LoadInt();

            m_iSpectatePPFxOption = cFC.LoadInt();
            m_iSpectateCameraOption = cFC.LoadInt();

            m_aArcadeAvailableCars.clear();
            int nElems = cFC.LoadInt();
            for (int i=0; i<nElems; i++)
                m_aArcadeAvailableCars.add(cFC.LoadString());

            m_aArcadeAvailableRaces.clear();
            nElems = cFC.LoadInt();
            for (int i=0; i<nElems; i++)
                m_aArcadeAvailableRaces.add(cFC.LoadString());

            m_aArcadeAvailableParts.clear();
            nElems = cFC.LoadInt();
            for (int i=0; i<nElems; i++)
                m_aArcadeAvailableParts.add(cFC.LoadString());

            UpdateArcadeAvailableRaces();

            m_bMustCreateStartProfile = cFC.LoadBool();
            bLoaded = true;
        }
        cFC.delete();

        // starszy (2009) lub nowszy (2012, z CRC) zapis wyników
        cFC=GameObject.LoadChunk(cParentFC);
        // The older format has no per-entry CRC; the newer one is read by LoadHighScore2.
        if (cFC.GetID() == EXRSGChunks._CHK_HIGHSCORE) LoadHighScore(cFC);
        else if (cFC.GetID() == EXRSGChunks._CHK_HIGHSCORE2) LoadHighScore2(cFC);
        cFC.delete();
    }

    public void SaveChunkModeSpecific(FileChunk cParentFC) {
        // Only cash and the dead flag; LoadChunkModeSpecific reads them in the same order.
        FileChunk cPlayerChunk=GameObject.NewChunk(EXRSGChunks._CHK_PLAYER, cParentFC);
            cPlayerChunk.SaveInt(m_iCash);
            cPlayerChunk.SaveBool(m_bDead);
            cPlayerChunk.delete();
    }

    public void LoadChunkModeSpecific(FileChunk cParentFC) {
        FileChunk cFC=GameObject.LoadChunk(cParentFC);
        if (cFC.GetID() == EXRSGChunks._CHK_PLAYER) {
            m_iCash = cFC.LoadInt();
            m_bDead = cFC.LoadBool();
        }
        cFC.delete();
    }
    
    /**
     * Inner class describing one rollback point: its display name, its data file path, and the
     * cash and progress text at the time it was created.
     */
    class RollbackPointInfo {
        String m_sName = null;
        String m_sFileName = null;

        int m_nCash=0;
        String m_sGameProgress="0.0";
        int m_nStuffValue = 12345;

        /**
         * Records the player's cash at creation time, so the script can show it without opening
         * the data file.
         */
        public RollbackPointInfo(String sName, String sFileName, Player cPlayer, String sGameProgress) {
            this(sName, sFileName);
            m_nCash = cPlayer.m_iCash;
            m_sGameProgress = sGameProgress;

            GameObject.CrashLogInfo(new StringBuffer().append(this).append(" new ").append(m_nCash).toString());
        }
        /**
         * Used when parsing Rollback.scr; the cash and progress come from the keyword's children.
         */
        public RollbackPointInfo(String sName, String sFileName, ParseKeyword cKey) {
            this(sName, sFileName);
            LoadFromScript(cKey);
        }
        public RollbackPointInfo(String sName, String sFileName) {
            m_sName = sName;
            m_sFileName = sFileName;
        }

        /**
         * Output form: RollbackPoint("name", "file") { Cash(n) GameProgress("12.3%") }, which
         * ParseRollbackScript and LoadFromScript read back.
         */
        void WriteToScript(ScriptWriter cWriter) {
            cWriter.Write(new StringBuffer("RollbackPoint(\"").append(m_sName).append("\", \"").append(m_sFileName).append("\")").toString());
            cWriter.Write("{");
            cWriter.IncIndent();

            cWriter.Write(new StringBuffer("Cash(").append(m_nCash).append(")").toString());
            cWriter.Write(new StringBuffer("GameProgress(\"").append(m_sGameProgress).append("\")").toString());

            cWriter.DecIndent();
            cWriter.Write("}");
        }

        void LoadFromScript(ParseKeyword cKey) {
            // Unknown children are ignored. Missing ones leave the defaults 0 and "0.0".
            ParseKeyword Key = cKey.GetChild();
            while (Key != null) {
                if (Key.Equals("Cash")) m_nCash = Key.GetIParam(0);
                if (Key.Equals("GameProgress")) m_sGameProgress = Key.GetSParam(0);

                Key = Key.GetNext();
            }
        }
    }

    /**
     * Initial capacity only; the number of entries is not limited.
     */
    java.util.Vector m_aHighScores = new java.util.Vector(10);

    public void AddHighScore(String sFile, float fResult) {
        m_aHighScores.addElement(new HighScore(sFile, fResult));
    }

    public void LoadHighScore(FileChunk cFC) {
        m_aHighScores.clear();
        // Older format: a count followed by the entries, with no CRC.
        int nHighScores = cFC.LoadInt();
        m_aHighScores.ensureCapacity(nHighScores);
        for (int i=0; i<nHighScores; i++) {
            m_aHighScores.addElement(new HighScore(cFC));
        }
    }

    public void LoadHighScore2(FileChunk cFC) {
        m_aHighScores.clear();
        int nHighScores = cFC.LoadInt();
        m_aHighScores.ensureCapacity(nHighScores);
        for (int i=0; i<nHighScores; i++) {
            m_aHighScores.addElement(new HighScore(cFC));
            // The newer format stores a CRC after each entry. It is read only to keep the stream
            // aligned.
            cFC.LoadInt(); // CRC
        }
    }

    public void SaveHighScore2(FileChunk cFC) {
        int i=0;
        // Removes entries whose file no longer exists. The index advances only when an entry is
        // kept, so no entry is skipped.
        while (i<m_aHighScores.size()) {
            HighScore cHS = (HighScore)m_aHighScores.elementAt(i);
            if ( !GameObject.DoesFileExist(cHS.m_sFileName) ) {
                m_aHighScores.remove(i);
            } else i++;
        }
        // Writes the count of remaining entries, then each entry followed by the CRC32 of its
        // file.
        cFC.SaveInt(m_aHighScores.size());
        for (int i1=0; i1<m_aHighScores.size(); i1++) {
            HighScore cHS = (HighScore)m_aHighScores.elementAt(i1);
            String sFile = new String(cHS.m_sFileName);
            cHS.Save(cFC);
            int nCRC = GameObject.FileCRC32(sFile, 0, -1);
            cFC.SaveInt(nCRC);
        }
    }
}
