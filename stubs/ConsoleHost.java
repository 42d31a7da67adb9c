// Stands in for the game engine as the host that runs the game: it makes the game object
// (RallyGame) by its class name and starts it, runs frames (timed calls, frame-end calls), reads
// commands from standard input, one a line, and after each command prints the visible screens as
// text.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class ConsoleHost
{
	static final String _GAME_CLASS = "RallyGame";
	static final float _FRAME_TIME = 0.05f;

	public static void main(String[] args) throws Exception
	{
		PrintStream out = System.out;
		try
		{
			Class.forName(_GAME_CLASS);
		}
		catch (ClassNotFoundException e)
		{
			out.println("The game class " + _GAME_CLASS + " is not in the build yet: there is no game to start.");
			System.exit(1);
		}
		new GameObject().CreateObject(_GAME_CLASS);
		Frame();
		Print(out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String sLine;
		while (!GameObject.s_bExit && (sLine = in.readLine()) != null)
		{
			if (sLine.isBlank())
				continue;
			out.println("> " + sLine.trim());
			String sError = Command(sLine);
			if (sError != null)
				out.println("! " + sError);
			Frame();
			if (GameObject.s_bExit)
				break;
			Print(out);
		}
		out.println("The game has exited.");
	}

	/** Runs a frame: the active modules for the time step, then the calls that are due. */
	static void Frame(float fDelta)
	{
		for (Module cModule : new java.util.ArrayList<>(Module.s_aActive))
			if (Module.s_aActive.contains(cModule))
				cModule.Update(fDelta);
		GameObject.RunDueCalls();
		UserInterface.ReleaseHiddenEdit();
	}

	static void Frame() { Frame(0.0f); }

	static void Advance(float fSeconds)
	{
		for (float f = 0; f < fSeconds - 1e-4; f += _FRAME_TIME)
		{
			GameObject.s_fTime += _FRAME_TIME;
			Frame(_FRAME_TIME);
		}
	}

	/** The topmost visible screen. */
	static UserInterface Top()
	{
		for (int i = UserInterface.s_aUIs.size() - 1; i >= 0; i--)
			if (UserInterface.s_aUIs.get(i).m_bVisible)
				return UserInterface.s_aUIs.get(i);
		return null;
	}

	/**
	 * The element with this id on the topmost screen that shows it; a path such as ID_A/ID_B names
	 * the element ID_B inside ID_A, found only where the screen shows it too.
	 */
	static UIWindow Find(String sPath)
	{
		for (int i = UserInterface.s_aUIs.size() - 1; i >= 0; i--)
		{
			UIWindow w = UserInterface.s_aUIs.get(i);
			for (String sId : sPath.split("/"))
				w = w == null ? null : w.GetElem(sId);
			if (w != null && UserInterface.s_aUIs.get(i).Shows(w))
				return w;
		}
		return null;
	}

	/** Runs one command; returns what was wrong with it, or null. What follows `type ID ` is typed as it is. */
	static String Command(String sLine)
	{
		String[] a = sLine.stripLeading().split(" ", 3);
		if (a.length == 3 && !a[0].equalsIgnoreCase("type"))
			a[2] = a[2].trim();
		String sCmd = a[0].toLowerCase();
		try
		{
			switch (sCmd)
			{
				case "quit": GameObject.s_bExit = true; return null;
				case "wait": Advance(Float.parseFloat(a[1])); return null;
				case "esc":
					if (UserInterface.GetActiveEdit() != null)
						UserInterface.GetActiveEdit().OnKey(1);
					else if (Top() != null)
						Top().OnKeyEscape();
					return null;
				case "key":
				case "release":
				{
					int nKey = Integer.parseInt(a[1]);
					UserInterface.s_abKeys[nKey] = sCmd.equals("key");
					UserInterface cTop = Top();
					if (cTop == null)
						return "no screen is shown";
					if (sCmd.equals("key"))
						cTop.OnKeyPressed(nKey, (char) 0);
					else
						cTop.OnKeyReleased(nKey, (char) 0);
					return null;
				}
				case "hit":
					for (Vehicle cVehicle : Vehicle.s_aVehicles)
						if (cVehicle.GetModule() instanceof Terrain && Module.s_aActive.contains(cVehicle.GetModule()))
						{
							cVehicle.OnCollision(Integer.parseInt(a[1]), Float.parseFloat(a[2]));
							return null;
						}
					return "no vehicle in a race";
				case "yes":
				case "no":
					a = new String[] { "click", sCmd.equals("yes") ? "ID_YES" : "ID_NO" };
					sCmd = "click";
					break;
				default:
					break;
			}
			if (a.length < 2)
				return "unknown command or missing id: " + sLine;
			UIWindow w = Find(a[1]);
			if (w == null)
				return "no visible element " + a[1];
			if (w.m_bDisabled)
				return a[1] + " is disabled";
			switch (sCmd)
			{
				case "click":
				case "dblclick":
				{
					if (w instanceof UIListBox)
					{
						UIListBox cList = (UIListBox) w;
						if (a.length < 3)
							return "which item of " + a[1] + "?";
						int n = Integer.parseInt(a[2]);
						if (cList.GetItem(n) == null)
							return a[1] + " has no item " + n;
						if (cList.GetItem(n).m_bDisabled)
							return a[1] + " item " + n + " is disabled";
						cList.SetSelection(n);
						w = cList.GetItem(n);
					}
					if (sCmd.equals("click"))
						w.OnClick();
					else
						w.SendCommand(1);
					return null;
				}
				case "type":
					if (!(w instanceof UIEdit))
						return a[1] + " is no edit";
					((UIEdit) w).Type(a.length > 2 ? a[2] : "");
					return null;
				case "enter":
					w.SendCommand(3);
					return null;
				default:
					return "unknown command: " + sLine;
			}
		}
		catch (RuntimeException e)
		{
			return e.toString();
		}
	}

	static void Print(PrintStream out)
	{
		for (UserInterface cUI : UserInterface.s_aUIs)
			if (cUI.m_bVisible)
			{
				out.println("[" + cUI.getClass().getName() + "]");
				for (UIWindow c : cUI.m_aChildren)
					Print(out, c, "  ");
			}
		for (Vehicle cVehicle : Vehicle.s_aVehicles)
			if (cVehicle.m_nSurface >= 0 && Module.s_aActive.contains(cVehicle.GetModule()))
				out.println("car surface=" + SurfaceDescription.GetSurfaceName(cVehicle.m_nSurface) + " ride=" + cVehicle.m_sRideSound);
	}

	static void Print(PrintStream out, UIWindow w, String sIndent)
	{
		if (!w.m_bVisible)
			return;
		StringBuilder sb = new StringBuilder(sIndent);
		if (w.m_cParent instanceof UIListBox)
			sb.append('[').append(w.m_cParent.m_aChildren.indexOf(w)).append(']');
		else
			sb.append(w.m_sId.isEmpty() && w.m_sName != null ? w.m_sName : w.m_sId).append(' ').append(w.getClass().getName());
		if (w instanceof UIProgressBar)
			sb.append(" pos=").append(((UIProgressBar) w).m_nPos).append('/').append(((UIProgressBar) w).m_nMax);
		String sText = w instanceof UIEdit ? ((UIEdit) w).m_sEditText : w.m_sText;
		if (sText != null && !sText.isEmpty())
			sb.append(" \"").append(sText.replace("\n", "\\n")).append('"');
		if (w instanceof UIStatic && ((UIStatic) w).m_sFont != null) sb.append(" font=").append(((UIStatic) w).m_sFont);
		if (w instanceof UIStatic && ((UIStatic) w).m_fProperFontScale != 1) sb.append(String.format(" scale=%.2f", ((UIStatic) w).m_fProperFontScale));
		if (w.m_cNormalTexture != null) sb.append(" tex=").append(w.m_cNormalTexture.m_sName);
		if (w.m_fRotation != 0) sb.append(String.format(" rot=%.1f", w.m_fRotation));
		if (w.m_vColor.fX != 1 || w.m_vColor.fY != 1 || w.m_vColor.fZ != 1)
			sb.append(String.format(" color=(%.2f,%.2f,%.2f)", w.m_vColor.fX, w.m_vColor.fY, w.m_vColor.fZ));
		if (w instanceof UIStatic)
		{
			Vector c = ((UIStatic) w).m_vCurTextColor;
			if (c.fX != 1 || c.fY != 1 || c.fZ != 1)
				sb.append(String.format(" textcolor=(%.2f,%.2f,%.2f)", c.fX, c.fY, c.fZ));
		}
		if (w.m_fTextureAlpha != 1 || w.m_fAlpha != 1) sb.append(String.format(" alpha=%.2f", w.m_fTextureAlpha * w.m_fAlpha));
		if (w.m_bDisabled) sb.append(" disabled");
		if (w.m_bChecked) sb.append(w.m_cParent instanceof UIListBox ? " selected" : " checked");
		if (w.m_bFocus) sb.append(" focus");
		out.println(sb);
		for (UIWindow c : w.m_aChildren)
			Print(out, c, sIndent + "  ");
	}
}
