/**
 * Declares the control actions an input target accepts. Throttle, brake, handbrake and steering
 * each come in scaled, plain and release forms, and CanExecuteInput lets callers check before
 * sending input.
 */
public interface EInputTarget {
	void Accelerate(float fScale,boolean bPlayVoice);
	void Accelerate(boolean bPlayVoice);
	void AccelerateRelease(boolean bPlayVoice);
	
	void Brake(float fScale,boolean bPlayVoice);
	void Brake(boolean bPlayVoice);
	void BrakeRelease(boolean bPlayVoice);
	
	void HandBrake(float fScale);
	void HandBrake();
	void HandBrakeRelease();
	
	void Horn();
	void HornRelease();
	
	float TurnLeft(float fScale);
	void TurnLeft();
	void TurnLeftRelease();
	
	float TurnRight(float fScale);
	void TurnRight();
	void TurnRightRelease();
	
	void GearUp();
	void GearDown();	
	void Respawn();
	void RespawnDelayed(boolean byKeyboard);
	
	void SwitchRoadLights();
	void SwitchCamera();
	void Say();
	
	boolean CanExecuteInput();
	
}
