package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;

/**
 * Game activity that handles touch and runs as a Runnable. It tracks per-ship hardpoint firing
 * state, plays music and sound effects, and reads saved statistics.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable
{
	private String currentSong;
    public DiceRoller dice;

    /**
     * gameCounter is the time stamp written into a hardpoint cooldown at the moment that hardpoint
     * fires.
     */
    public int gameCounter, totalPlayerDeaths;
	
	/**
	 * Must be set and non-null before any hardpoint check runs, because every check calls equals
	 * on it.
	 */
	public String playershipType;
	
	//Music-player
	private MediaPlayer bg_mediaplayer;
	
	//Audio-settings
	private AudioManager audioManager;
	private float actVolume, maxVolume, volume;
	private boolean audioOn;
	
	//Screen-shaking
	private boolean screenShaking;
	private int screenShakeDuration, screenShakeMagnitude;
	
	//Hardpoints
	public BasicEntity hardpointButton1, hardpointButton2, hardpointButton3, hardpointButton4, hardpointButton5, hardpointButton6;
	/**
	 * For each hardpoint n, firing, readyToFire, the cooldown timer and the button sprite change
	 * together in the check methods below.
	 */
	public TickTimer hardpoint1_cooldown, hardpoint2_cooldown, hardpoint3_cooldown, hardpoint4_cooldown, hardpoint5_cooldown, hardpoint6_cooldown;
	public boolean hardpoint1_firing, hardpoint2_firing, hardpoint3_firing, hardpoint4_firing, hardpoint5_firing, hardpoint6_firing;
	public boolean hardpoint1_readyToFire, hardpoint2_readyToFire, hardpoint3_readyToFire, hardpoint4_readyToFire, hardpoint5_readyToFire, hardpoint6_readyToFire;
	
	//Sound
	private SoundPool soundPool;
	private boolean soundsAlreadyLoaded;
	private int sound_cannon_id;
	private boolean sound_cannon_loaded;
	private int sound_buckshot_id;
	private boolean sound_buckshot_loaded;
	private int sound_explosion1_id;
	private boolean sound_explosion1_loaded;
	private int sound_explosion2_id;
	private boolean sound_explosion2_loaded;
	private int sound_explosion3_id;
	private boolean sound_explosion3_loaded;
	private int sound_explosion4_id;
	private boolean sound_explosion4_loaded;
	private int sound_sniper_id;
	private boolean sound_sniper_loaded;
	private int sound_homing_missile_id;
	private boolean sound_homing_missile_loaded;
	private int sound_cluster_missile_id;
	private boolean sound_cluster_missile_loaded;
	private int sound_shot_explosion_id;
	private boolean sound_shot_explosion_loaded;
	
	//Check if ship is cleared to fire hard points
	private boolean check_PR_Yidilzi_HardpointsForFiring(String buttonName)
	{
		// Each ship type checks only its own buttons. This one checks hardpoints 1 to 6. A button
		// above the ship's count, a hardpoint not ready, or another ship type gives false and
		// changes nothing.
		if(playershipType.equals("pr_yidilzi"))
		{
			// On a ready press, the hardpoint is marked firing and not ready, the current
			// gameCounter goes into its cooldown, and its button shows the cooldown sprite.
			// Further presses give false until readyToFire is true again.
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_5") && hardpoint5_readyToFire == true)
			{
				hardpoint5_firing = true;
				hardpoint5_readyToFire = false;
				hardpoint5_cooldown.storeTime(gameCounter);
				hardpointButton5.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_6") && hardpoint6_readyToFire == true)
			{
				hardpoint6_firing = true;
				hardpoint6_readyToFire = false;
				hardpoint6_cooldown.storeTime(gameCounter);
				hardpointButton6.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only hardpoint 1 exists for this ship. Every other button name gives false.
	 */
	private boolean check_RF_Decree_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("rf_decree"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4. Buttons 5 and 6 always give false for this ship.
	 */
	private boolean check_RF_Hammer_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("rf_hammer"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4, in the same pattern as the other four-hardpoint ships.
	 */
	private boolean check_RF_Phantom_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("rf_phantom"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4.
	 */
	private boolean check_SV_Cruiser_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_cruiser"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_SV_Scavenger_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_scavenger"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only hardpoint 1 exists for this ship.
	 */
	private boolean check_SV_Seeker_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_seeker"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_SV_Stinger_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("sv_stinger"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_Selfish_Sister_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("selfish_sister"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 to 4.
	 */
	private boolean check_VC_Cruiser_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("vc_cruiser"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_3") && hardpoint3_readyToFire == true)
			{
				hardpoint3_firing = true;
				hardpoint3_readyToFire = false;
				hardpoint3_cooldown.storeTime(gameCounter);
				hardpointButton3.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_4") && hardpoint4_readyToFire == true)
			{
				hardpoint4_firing = true;
				hardpoint4_readyToFire = false;
				hardpoint4_cooldown.storeTime(gameCounter);
				hardpointButton4.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Checks hardpoints 1 and 2 only.
	 */
	private boolean check_VC_Guard_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("vc_guard"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			
			if(buttonName.equals("ui_hardpointButton_2") && hardpoint2_readyToFire == true)
			{
				hardpoint2_firing = true;
				hardpoint2_readyToFire = false;
				hardpoint2_cooldown.storeTime(gameCounter);
				hardpointButton2.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only hardpoint 1 exists for this ship.
	 */
	private boolean check_VC_Harrasser_HardpointsForFiring(String buttonName)
	{
		if(playershipType.equals("vc_harrasser"))
		{
			if(buttonName.equals("ui_hardpointButton_1") && hardpoint1_readyToFire == true)
			{
				hardpoint1_firing = true;
				hardpoint1_readyToFire = false;
				hardpoint1_cooldown.storeTime(gameCounter);
				hardpointButton1.setSpritesheet("ui_cannon_cooldown");
				
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Clears the flag, duration and magnitude together, so a later shake starts from zero and not
	 * from leftover values.
	 */
	private void endScreenShake()
	{
		screenShaking = false;
		screenShakeDuration = 0;
		screenShakeMagnitude = 0;
	}
	
	/**
	 * The preferences file and the key share one name. A missing key gives 0 deaths, so a fresh
	 * install starts the count at zero.
	 */
	private void getSavedStatistics()
	{
		//Open saved prefs
		SharedPreferences prefs = this.getSharedPreferences("playerDeaths", Context.MODE_PRIVATE);
		
		//Retrieve saved values from prefs
		totalPlayerDeaths = prefs.getInt("playerDeaths", 0);
	}
	
	private void loadSounds()
	{
		
		// Guards against a second call making a second MediaPlayer and SoundPool and rolling a new
		// track over the one already chosen.
		if(soundsAlreadyLoaded == false)
		{
			//Picks a soundtrack from the list of available ones and positions the background media player
			int roll = dice.rollTotal(1, 14);
			// Cases 1 to 14 each pick one track, so the upper bound passed to rollTotal must stay
			// equal to the number of cases here.
			switch(roll)
			{
			case 1:
				currentSong = "dst_aurora";
				//Create a new MediaPlayer to play this sound
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_aurora);
				break;
			case 2:
				currentSong = "dst_blazeon";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_blazeon);
				break;
			case 3:
				currentSong = "dst_brokentrust";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_brokentrust);
				break;
			case 4:
				currentSong = "dst_bythefield";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_bythefield);
				break;
			case 5:
				currentSong = "dst_causeway";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_causeway);
				break;
			case 6:
				currentSong = "dst_daselectron";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_daselectron);
				break;
			case 7:
				currentSong = "dst_clubnight";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_clubnight);
				break;
			case 8:
				currentSong = "dst_angrymod";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_angrymod);
				break;
			case 9:
				currentSong = "dst_deceptive";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_deceptive);
				break;
			case 10:
				currentSong = "dst_dredge";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_dredge);
				break;
			case 11:
				currentSong = "dst_drumnbasic";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_drumnbasic);
				break;
			case 12:
				currentSong = "dst_electrode";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_electrode);
				break;
			case 13:
				currentSong = "dst_electrorock";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_electrorock);
				break;
			case 14:
				currentSong = "dst_flyingcobra";
				bg_mediaplayer = MediaPlayer.create(this, R.raw.dst_flyingcobra);
				break;
			}
			// Music starts at a fixed 40% of the stream level. The mute below runs after this, so
			// an audio-off setting still ends at zero.
			bg_mediaplayer.setVolume(0.4f, 0.4f);
			
			//Get audio settings (may be modified by device buttons)
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			actVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Fraction of the device music volume, from 0 to 1. For example, 10 of a maximum 15
			// gives 0.667.
			volume = actVolume / maxVolume;
			// Makes the hardware volume keys change the music stream while this activity is in
			// front, the same stream the SoundPool plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			//Sound pool
			soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
			// The listener must be in place before the first load call so that no completion event
			// is missed.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
			{
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
				{
					// A status of 0 means the sample decoded. Any other status leaves its loaded
					// flag false, so that sound stays marked as not ready.
					if(status == 0)
					{
						// The literal sample ids 1 to 10 must match the ids handed back by the
						// load calls below, in the same order. Adding, removing or reordering a
						// load without changing these cases sets the wrong loaded flag or none.
						switch (sampleId)
					    {  
					        case 1:
								sound_cannon_loaded = true;
								break;
					        
					        case 2:
					        	sound_buckshot_loaded = true;
					        	break;
					        
					        case 3:
					        	sound_explosion1_loaded = true;
					        	break;
					        
					        case 4:
					        	sound_explosion2_loaded = true;
					        	break;
							
					        case 5:
					        	sound_explosion3_loaded = true;
					        	break;
					        	
					        case 6:
					        	sound_explosion4_loaded = true;
					        	break;
					        	
					        case 7:
					        	sound_sniper_loaded = true;
					        	break;
					        
					        case 8:
					        	sound_homing_missile_loaded = true;
					        	break;
					        
					        case 9:
					        	sound_cluster_missile_loaded = true;
					        	break;
					        
					        case 10:
					        	sound_shot_explosion_loaded = true;
					        	break;
					    }
					}
				}
			});
			
			// Each id is stored next to its own loaded flag. Loading finishes later on the
			// listener, so a sound counts as playable only once its flag is true, not as soon as
			// its id comes back.
			sound_cannon_id = soundPool.load(this, R.raw.cannon, 1);
			sound_buckshot_id = soundPool.load(this, R.raw.buckshot, 1);
			sound_explosion1_id = soundPool.load(this, R.raw.explosion1, 1);
			sound_explosion2_id = soundPool.load(this, R.raw.explosion2, 1);
			sound_explosion3_id = soundPool.load(this, R.raw.explosion3, 1);
			sound_explosion4_id = soundPool.load(this, R.raw.explosion4, 1);
			sound_sniper_id = soundPool.load(this, R.raw.sniper, 1);
			sound_homing_missile_id = soundPool.load(this, R.raw.homing_missile_launch, 1);
			sound_cluster_missile_id = soundPool.load(this, R.raw.cluster_missile_launch, 1);
			sound_shot_explosion_id = soundPool.load(this, R.raw.shot_explosion, 1);
			
			// The flag is set before the mute check, so a later call never rebuilds the players
			// even when audio is off.
			soundsAlreadyLoaded = true;
			
			//If audio is set to off in the options, instantly mute the music
			if(audioOn == false)
			{
				// Muting only sets the volume to zero, so turning audio back on needs a new
				// setVolume and not a fresh load.
				bg_mediaplayer.setVolume(0.0f, 0.0f);
			}
		}
	}
	
	//Adds all missions to the saved game
	private void unlockAllMissions()
	{
		//Act 1
		unlockMission("act1_mission1");
		// Mission names follow actN_missionM. Each act lists its own count: 7, 12, 6 and 7, then
		// the credits mission.
		unlockMission("act1_mission2");
		unlockMission("act1_mission3");
		unlockMission("act1_mission4");
		unlockMission("act1_mission5");
		unlockMission("act1_mission6");
		unlockMission("act1_mission7");
		//Act 2
		unlockMission("act2_mission1");
		unlockMission("act2_mission2");
		unlockMission("act2_mission3");
		unlockMission("act2_mission4");
		unlockMission("act2_mission5");
		unlockMission("act2_mission6");
		unlockMission("act2_mission7");
		unlockMission("act2_mission8");
		unlockMission("act2_mission9");
		unlockMission("act2_mission10");
		unlockMission("act2_mission11");
		unlockMission("act2_mission12");
		//Act 3
		unlockMission("act3_mission1");
		unlockMission("act3_mission2");
		unlockMission("act3_mission3");
		unlockMission("act3_mission4");
		unlockMission("act3_mission5");
		unlockMission("act3_mission6");
		//Act 4
		unlockMission("act4_mission1");
		unlockMission("act4_mission2");
		unlockMission("act4_mission3");
		unlockMission("act4_mission4");
		unlockMission("act4_mission5");
		unlockMission("act4_mission6");
		unlockMission("act4_mission7");
		//Credits
		unlockMission("credits_mission");
	}
	
	//Adds all ships to the saved game
	private void unlockAllShips()
	{
		// Ship names use the same strings that playershipType is compared against in the hardpoint
		// checks.
		unlockShip("pr_procyon");
		unlockShip("pr_shoemaker");
		unlockShip("pr_ross");
		unlockShip("pr_nova");
		unlockShip("pr_yidilzi");
		
		unlockShip("vc_harrasser");
		unlockShip("vc_guard");
		unlockShip("vc_cruiser");
		
		unlockShip("sv_scavenger");
		unlockShip("sv_seeker");
		unlockShip("sv_stinger");
		unlockShip("sv_cruiser");
		
		unlockShip("rf_decree");
		unlockShip("rf_hammer");
		unlockShip("rf_phantom");
		
		unlockShip("selfish_sister");
		unlockShip("confidence");
	}
}
