/** Traces one car along the track: its start, its checkpoints, its respawns, its HUD. */
public interface ICarTracer
{
	void SetCarStartPosition(int iStartPosition);
	void Start();
	void UpdateOnTrackPos();
	void UpdateHUD();
	void CarRespawned();
	void SetHUD(HUD cHUD);
	float GetOnTrackPos();
}
