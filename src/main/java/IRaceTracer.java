/** The rules of a race's kind: how cars are traced along the track and the HUD set up. */
public interface IRaceTracer
{
	void Init(TrackModule cModule, ParseKeyword cTrackDef, RaceInfo cRace);
	ICarTracer CreateCarTracer(CarInRace cCar);
	void InitHUD(HUD cHUD, boolean bSpectator);
	void StartTimers();
	void DriverFinishedTheRace(RaceDriver cDriver);
	void NewCheckpointBestTime(float fTime, int nCheckpoint, boolean bNet);
	float GetBestTimeInCheckpoint(int nCheckpoint);
	int GetPrimarySurfaceType();
}
