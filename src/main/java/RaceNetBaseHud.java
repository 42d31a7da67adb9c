/** A network race with the race HUD on which the players chat. */
public class RaceNetBaseHud extends RaceNet
{
}
