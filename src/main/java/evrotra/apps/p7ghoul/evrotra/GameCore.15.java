package evrotra.apps.p7ghoul.evrotra;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The activity that holds the game state: the player ship, its hardpoint fire state, spawners and
 * the dialogue queue.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable {

	Context gameContext;
	int screenWidth, screenHeight;
	
	public GridMap map;
	
	public boolean hardpoint1_firing, hardpoint2_firing, hardpoint3_firing, hardpoint4_firing, hardpoint5_firing, hardpoint6_firing;
	public int hardpoint1_times_fired, hardpoint2_times_fired, hardpoint3_times_fired, hardpoint4_times_fired, hardpoint5_times_fired, hardpoint6_times_fired;
	public String playershipType;
	public ArrayList<String> playerHardpoints;
	public ArrayList <Integer> playerHardpointsRatings;
	public LinkedList<BasicEntity> spawnerList;
	
	private String currentSong;
	
	private CurrentObjectivePopup creditsPopup;
	public String creditsText = "";

	int ui_click_cooldown;
	public boolean ui_click_off_cooldown;
	public TickTimer ui_click_tick_timer;
	
	public BasicEntity player;
	public boolean dialogueShowing;
	boolean gamePlayPaused;
	public LinkedList<Dialogue> dialogueList;
	public DialoguePopup gameDialogue;
	public float maxDialogueTextSize = 24.0f;
	
	/**
	 * The drawing surface whose loop updates entities, weapons, UI cooldowns and dialogue.
	 */
	public class GameSurface extends SurfaceView implements Runnable 
	{
		private void updateEntities(int gameTick)
		{
			map.updateGameTicks();
			
			for (BasicEntity spawner : spawnerList)
			{
				if (spawner.getSpawnerType().equals("timer"))
				{
					// The spawn time must not be zero, or the modulo throws. The spawner fires on
					// every tick that is a multiple of it, including tick 0.
					if (gameTick % spawner.getSpawnTime() == 0) 
					{
						spawner.sendSpawnSignal();
					}
				}
			}
			
			// Hand the map the current player before updating, since the update is centred on the
			// player's grid cell.
			map.setPlayerEntity(player);
			map.updateEntities(player.getMapGridLocation());
		}
		
		private void updateDialogue(Canvas canvas)
		{
			// dialogueShowing makes sure the popup is filled only once per batch, and gameplay is
			// paused until it is cleared.
			if (!dialogueList.isEmpty() && !dialogueShowing)
			{
				gamePlayPaused = true;
				dialogueShowing = true;
				// The view calls are posted to the UI thread, because this method runs on the game
				// loop.
				runOnUiThread(new Runnable(){
					public void run() {
						gameDialogue.setVisibility(View.VISIBLE);
						gameDialogue.addDialogue(dialogueList);
						gameDialogue.setMaxTextSize(maxDialogueTextSize);
				}});
			}
		}
		
		private void updateUI()
		{
			if (!ui_click_off_cooldown)
			{
				// The click unlocks only once strictly more than ui_click_cooldown ticks have
				// passed.
				if (ui_click_tick_timer.getElapsed(map.getGameTicks()) > ui_click_cooldown) ui_click_off_cooldown = true;
			}
			
			// Every ship's reset runs each frame, whatever ship the player flies.
			Reset_HardpointCooldowns_PR_Frigate();
			Reset_HardpointCooldowns_PR_Procyon();
			Reset_HardpointCooldowns_PR_Ross();
			Reset_HardpointCooldowns_PR_Shoemaker();
			Reset_HardpointCooldowns_PR_Nova();
			Reset_HardpointCooldowns_PR_Yidilzi();
			
			Reset_HardpointCooldowns_VC_Harrasser();
			Reset_HardpointCooldowns_VC_Guard();
			Reset_HardpointCooldowns_VC_Cruiser();
			
			Reset_HardpointCooldowns_SV_Seeker();
			Reset_HardpointCooldowns_SV_Stinger();
			Reset_HardpointCooldowns_SV_Scavenger();
			Reset_HardpointCooldowns_SV_Cruiser();
			
			Reset_HardpointCooldowns_RF_Decree();
			Reset_HardpointCooldowns_RF_Hammer();
			Reset_HardpointCooldowns_RF_Phantom();
			
			Reset_HardpointCooldowns_Confidence();
			Reset_HardpointCooldowns_Selfish_Sister();

			
		}
		
		/**
		 * Each firing hardpoint fires once per call until its burst count is reached.
		 */
		private void firePlayerWeapons()
		{
			if (hardpoint1_firing)
			{
				hardpoint1_times_fired++;
				// Each gun offset is in the ship's frame and is rotated by the heading when fired.
				// The angle is turned relative to the heading. Ship types with no branch still
				// count the shot but fire nothing.
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(0, new Point( 6, -8), -Math.PI/2);
				else if (playershipType.equals("pr_procyon")) firingPlayerWeapons(0, new Point(-10,  0), -Math.PI/2);
				else if (playershipType.equals("pr_ross")) firingPlayerWeapons(0, new Point(-20,  -10), -Math.PI/2);
				else if (playershipType.equals("pr_shoemaker")) firingPlayerWeapons(0, new Point(22, -10), -Math.PI/2);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(0, new Point(5,  -10), -Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(0, new Point(-22, -22), -Math.PI/2);
				else if (playershipType.equals("vc_harrasser")) firingPlayerWeapons(0, new Point(9, 0), 0);
				else if (playershipType.equals("vc_guard")) firingPlayerWeapons(0, new Point(0, -24), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(0, new Point(35, -52), -Math.PI / 2);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(0, new Point(12, -5), -Math.PI / 2);
				else if (playershipType.equals("selfish_sister")) firingPlayerWeapons(0, new Point(26, -13), -Math.PI / 4); 
				else if (playershipType.equals("sv_seeker")) firingPlayerWeapons(0, new Point(10, 0), 0);
				else if (playershipType.equals("sv_stinger")) firingPlayerWeapons(0, new Point(-4, 0), -Math.PI / 4);
				else if (playershipType.equals("sv_scavenger")) firingPlayerWeapons(0, new Point(-10, -19), 0);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(0, new Point(-30, -70), 0);
				else if (playershipType.equals("rf_decree")) firingPlayerWeapons(0, new Point(20, 0), 0);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(0, new Point(38, -15), -Math.PI / 4);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(0, new Point(45, -30), 0);
			
				// A burst ends when the count reaches the rating for this hardpoint. The count is
				// raised before the check, so a rating below 1 never ends the burst.
				if (hardpoint1_times_fired == playerHardpointsRatings.get(0))
				{
					hardpoint1_times_fired = 0;
					hardpoint1_firing = false;
				}
			}
			if (hardpoint2_firing)
			{
				hardpoint2_times_fired++;
				// Most ships mirror hardpoint 1 here, with y and angle negated.
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(1, new Point(6, 8), Math.PI/2);
				else if (playershipType.equals("pr_ross")) firingPlayerWeapons(1, new Point(-20, 10), Math.PI/2);
				else if (playershipType.equals("pr_procyon")) firingPlayerWeapons(1,new Point(-10, 0), Math.PI/2);
				else if (playershipType.equals("pr_shoemaker")) firingPlayerWeapons(1, new Point(40, 0), 0);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(1, new Point(5, 10), Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(1, new Point(-22, 22), Math.PI/2);
				else if (playershipType.equals("vc_guard")) firingPlayerWeapons(1, new Point(0, 24), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(1, new Point(35, 52), Math.PI/2);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(1, new Point(12, 5), Math.PI/2);
				else if (playershipType.equals("selfish_sister")) firingPlayerWeapons(1, new Point(26, 13), Math.PI / 4);
				else if (playershipType.equals("sv_stinger")) firingPlayerWeapons(1, new Point(-4, 0), Math.PI / 4);
				else if (playershipType.equals("sv_scavenger")) firingPlayerWeapons(1, new Point(-10, 19), 0);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(1, new Point(-30, 70), 0);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(1, new Point(38, 15), Math.PI / 4);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(1, new Point(45, 30), 0);
				
				if (hardpoint2_times_fired == playerHardpointsRatings.get(1))
				{
					hardpoint2_times_fired = 0;
					hardpoint2_firing = false;
				}
			}
			if (hardpoint3_firing)
			{
				hardpoint3_times_fired++;
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(2, new Point(-26, 10), Math.PI/2);
				else if (playershipType.equals("pr_ross")) firingPlayerWeapons(2, new Point(-40, 0), Math.PI);
				else if (playershipType.equals("pr_shoemaker")) firingPlayerWeapons(2, new Point(22, 10), Math.PI/2);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(2, new Point(-18, 20), Math.PI/2);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(2, new Point(-44, 22), Math.PI/2);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(2, new Point(-30, 60), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(2, new Point(10, 10), 3 * Math.PI/4);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(2, new Point(-25, 10), 3 * Math.PI/4);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(2, new Point(25, 25), Math.PI / 2);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(2, new Point(45, 15), 0);
				
				if (hardpoint3_times_fired == playerHardpointsRatings.get(2))
				{
					hardpoint3_times_fired = 0;
					hardpoint3_firing = false;
				}
			}
			if (hardpoint4_firing)
			{
				hardpoint4_times_fired++;
				if (playershipType.equals("pr_frigate")) firingPlayerWeapons(3, new Point(-26, -10), -Math.PI/2);
				else if (playershipType.equals("pr_nova")) firingPlayerWeapons(3, new Point(-36, 10), 3 * Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(3, new Point(-66, 22), Math.PI/2);
				else if (playershipType.equals("sv_cruiser")) firingPlayerWeapons(3, new Point(-30, -60), 0);
				else if (playershipType.equals("vc_cruiser")) firingPlayerWeapons(3, new Point(10, -10), -3 * Math.PI/4);
				else if (playershipType.equals("confidence")) firingPlayerWeapons(3, new Point(-25, -10), -3 * Math.PI/4);
				else if (playershipType.equals("rf_hammer")) firingPlayerWeapons(3, new Point(25, -25), -Math.PI / 2);
				else if (playershipType.equals("rf_phantom")) firingPlayerWeapons(3, new Point(45, -15), 0);
				
				if (hardpoint4_times_fired == playerHardpointsRatings.get(3))
				{
					hardpoint4_times_fired = 0;
					hardpoint4_firing = false;
				}
			}
			if (hardpoint5_firing)
			{
				hardpoint5_times_fired++;
				if (playershipType.equals("pr_nova")) firingPlayerWeapons(4, new Point(-36, -10), -3 * Math.PI/4);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(4, new Point(-66, -22), -Math.PI/2);
				
				if (hardpoint5_times_fired == playerHardpointsRatings.get(4))
				{
					hardpoint5_times_fired = 0;
					hardpoint5_firing = false;
				}
			}
			if (hardpoint6_firing)
			{
				hardpoint6_times_fired++;
				if (playershipType.equals("pr_nova")) firingPlayerWeapons(5, new Point(-18, -20), -Math.PI/2);
				else if (playershipType.equals("pr_yidilzi")) firingPlayerWeapons(5, new Point(-44, -22), -Math.PI/2);
				
				if (hardpoint6_times_fired == playerHardpointsRatings.get(5))
				{
					hardpoint6_times_fired = 0;
					hardpoint6_firing = false;
				}
			}
				
		}
		
		/**
		 * hardpointNum is a zero-based index into playerHardpoints, and the same index is used for
		 * playerHardpointsRatings.
		 */
		private void firingPlayerWeapons(int hardpointNum, Point gunBank, double angleOffset)
		{
			// "cannon" and "buckshot" match any name that contains them, and cannon is tested
			// first. The other names must match exactly, and an unknown name fires nothing.
			if (playerHardpoints.get(hardpointNum).contains("cannon")) fireCannon(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).contains("buckshot")) fireBuckshot(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("ion_missile")) fireIonMissile(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("homing_missile")) fireHomingMissile(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("cluster_missile")) fireClusterMissile(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("sniper")) fireSniper(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("bomb")) fireBomb(gunBank, angleOffset);
			else if (playerHardpoints.get(hardpointNum).equals("mine")) dropMine();
			else if (playerHardpoints.get(hardpointNum).equals("side_thruster")) activateThruster(angleOffset - Math.PI, 1.0f, 300);
		}
		
		private void fireSniper(Point gunBank, double angleOffset)
		{
			float offsetX, offsetY;
			
			offsetX = player.getHeading().getX();
			offsetY = player.getHeading().getY();
			Point gunPointRotation =  player.getXYpoint();
			
			// rotate the gun bank offset by the ship heading and move it to the ship position
			gunBank.set(gunPointRotation.x + (int)(gunBank.x * offsetX - gunBank.y * offsetY), gunPointRotation.y + (int)(gunBank.y * offsetX + gunBank.x * offsetY));
			BasicEntity add = new BasicEntity("sniper_shot_player", map, player.getMapGridLocation(), gunBank, gameContext);
			// Rotate the shot heading by angleOffset. rotatedX is held apart because offsetY must
			// still use the old offsetX; heading (1, 0) with angleOffset -PI/2 gives (0, -1).
			float rotatedX = (float)(offsetX * Math.cos(angleOffset) - offsetY * Math.sin(angleOffset));
			offsetY = (float)(offsetX * Math.sin(angleOffset) + offsetY * Math.cos(angleOffset));
			offsetX = rotatedX;
			
			add.setHeading(new Heading(offsetX, offsetY));
			
			float playerXvelocity = player.getVelocityHeading().getX();
			float playerYvelocity = player.getVelocityHeading().getY();
			float playerSpeed = player.getVelocity();		
			float bodySpeed = add.getVelocity();
			// The shot velocity is its own speed along its heading plus the player's velocity
			// vector, and the speed is the length of that sum. Body speed 10 on (1, 0) with player
			// speed 5 on (0, 1) gives (10, 5), about 11.18.
			add.setVelocity((float)Math.sqrt(((offsetX * bodySpeed + playerXvelocity * playerSpeed) * (offsetX * bodySpeed + playerXvelocity * playerSpeed)) + ((offsetY * bodySpeed + playerYvelocity * playerSpeed) * (offsetY * bodySpeed + playerYvelocity * playerSpeed))));
			add.setVelocityHeading(new Heading(offsetX * bodySpeed + playerXvelocity * playerSpeed, offsetY * bodySpeed + playerYvelocity * playerSpeed));
			map.addEntityToGrid(add);
			
			// Pass a copy, because playerMuzzleFlash offsets the point it gets and would otherwise
			// change gunBank.
			playerMuzzleFlash(new Point(gunBank), new Heading(offsetX, offsetY), angleOffset);
		}
		
		private void playerMuzzleFlash(Point gunBank, Heading weaponHeading, double angleOffset)
		{
			float offsetX = weaponHeading.getX();
			float offsetY = weaponHeading.getY();
			// Place the flash 30 units ahead of the gun along the weapon heading, so heading (0,
			// -1) moves it 30 up.
			gunBank.offset((int)(offsetX * 30), (int)(offsetY * 30));
			
			BasicEntity add = new BasicEntity("muzzle_flash", map, player.getMapGridLocation(), gunBank, gameContext);
			add.setHeading(new Heading(offsetX, offsetY));
			
			float playerXvelocity = player.getVelocityHeading().getX();
			float playerYvelocity = player.getVelocityHeading().getY();
			float playerSpeed = player.getVelocity();		
			float bodySpeed = add.getVelocity();
			add.setVelocity((float)Math.sqrt(((offsetX * bodySpeed + playerXvelocity * playerSpeed) * (offsetX * bodySpeed + playerXvelocity * playerSpeed)) + ((offsetY * bodySpeed + playerYvelocity * playerSpeed) * (offsetY * bodySpeed + playerYvelocity * playerSpeed))));
			add.setVelocityHeading(new Heading(offsetX * bodySpeed + playerXvelocity * playerSpeed, offsetY * bodySpeed + playerYvelocity * playerSpeed));
			add.updateFrame();
			map.addEntityToGrid(add);
		}
		
		public void creditsSplash(Canvas canvas, String text)
		{
			// An empty creditsText shows nothing.
			if (!creditsText.equals(""))
			{
				runOnUiThread(new Runnable() {
				public void run() {
					Paint creditsLevelPaint = new Paint();
					// The text colour depends on the map's tile set so it stays readable.
					if (map.getTileSet().equals("spider_nebula")) creditsLevelPaint.setColor(Color.BLACK);
					else if (map.getTileSet().equals("purple_gardens")) creditsLevelPaint.setColor(Color.CYAN);
					else creditsLevelPaint.setColor(Color.GREEN);
					creditsPopup.setColor(creditsLevelPaint.getColor());
					creditsPopup.setText(creditsText);
					// The popup is centred horizontally and placed near the top quarter.
					creditsPopup.setX(screenWidth / 2 - creditsPopup.getWidth() / 2);
					creditsPopup.setY(screenHeight / 4 - creditsPopup.getHeight() / 4); 
					creditsPopup.show();
				}});
			}
		}
		
		public void currentSongSplash(Canvas canvas)
		{
			Rect bounds = new Rect();
			String displayString;
			displayString = "Current Song: " + currentSong;
		
			Paint songTextPaint = new Paint();
			songTextPaint.getTextBounds(displayString, 0, displayString.length(), bounds);
			int h = bounds.height();
			int w = bounds.width();
		
			songTextPaint.setColor(Color.WHITE);
			songTextPaint.setTextSize(20);
			int textPadding = 20;
			
			// Screens 800 wide or narrower get smaller text and a wider left padding.
			if (screenWidth <= 800) {
				songTextPaint.setTextSize(16);
				textPadding = 235;
			}
		
			songTextPaint.setTextAlign(Paint.Align.CENTER);
		
			// With centre alignment, x is the middle of the text, not its left edge.
			canvas.drawText(displayString, w + textPadding, (int)(screenHeight + 10 - h), songTextPaint);
		}
	}
}
