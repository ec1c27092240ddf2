package evrotra.apps.p7ghoul.evrotra;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import java.util.LinkedList;

/**
 * Activity that also serves as a touch listener and a Runnable. The methods shown award wave-mode
 * achievements: each stores a flag in the "achievements" preferences and queues a Dialogue
 * announcing it.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable
{
	/**
	 * Ship id compared by exact string, such as "rf_phantom" or "pr_procyon". It must be non-null
	 * whenever a milestone wave is reported, or the checks throw NullPointerException.
	 */
	public String playershipType;
	/**
	 * Passed unchanged to every achievement Dialogue.
	 */
	public GridMap map;
	/**
	 * Holds pending achievement dialogues, with new ones added at the tail, so several awards stay
	 * in the order they were earned. LinkedList is not synchronized. If the Runnable side reads it
	 * while another thread calls these checks, access needs coordination outside this list.
	 */
	public LinkedList<Dialogue> dialogueList;
	
	/**
	 * Passed to each Dialogue in place of this Activity, so it has to be assigned before the first
	 * award.
	 */
	Context gameContext;
	
	
	
	/**
	 * Awards the Phantom achievements for waves 1, 5, 10, 15 and 20. The wave name must match
	 * exactly, as in "wave_5", and any other value does nothing. A null wave throws at the first
	 * equals. Each award fires only while its stored flag is false or absent, so a player gets it
	 * once per stored preferences. The ship check sits inside, so a caller can run every ship's
	 * method for each finished wave and only the one matching playershipType acts.
	 */
	public void checkWaveModeAchievs_Phantom(final String wave)
	{
		// phantom cruiser
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				// Mode 0 is Context.MODE_PRIVATE. Anything that reads these flags shares the file
				// name "achievements" and each key string. Renaming either makes earned
				// achievements read as false, and they would be granted again.
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				// A key that was never written reads as false, so a first completion and a fresh
				// install take the same path.
				if (sp_achievements.getBoolean("achiev_79_wave_1_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_79_wave_1_phantom", true);
					// commit writes synchronously on the calling thread before the dialogue is
					// queued. A repeat call for the same wave therefore already reads true and
					// adds no second dialogue.
					sp_achievEditor.commit();
					
					// The same key string is handed to the Dialogue. Keep the two identical when
					// adding or changing a milestone.
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_79_wave_1_phantom", 
							"FINISH WAVE 1 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		// The milestones are separate ifs rather than else-if. The wave can equal only one name,
		// so at most one award happens per call.
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_80_wave_5_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_80_wave_5_phantom", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_80_wave_5_phantom", 
							"FINISH WAVE 5 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_81_wave_10_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_81_wave_10_phantom", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_81_wave_10_phantom", 
							"FINISH WAVE 10 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_82_wave_15_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_82_wave_15_phantom", true);
					sp_achievEditor.commit();

					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_82_wave_15_phantom", 
							"FINISH WAVE 15 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("rf_phantom"))
			{
				// Reading and writing happen without a lock. Two threads calling this for the same
				// wave at once could both read false and each queue a dialogue.
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_83_wave_20_phantom", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_83_wave_20_phantom", true);
					sp_achievEditor.commit();
					
					// The text shown is fixed in English capitals. Changing it does not affect the
					// stored flag, which depends only on the key.
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_83_wave_20_phantom", 
							"FINISH WAVE 20 WITH THE PHANTOM CLASS CRUISER");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	/**
	 * Same pattern for "pr_procyon", using keys 29 to 33. Key numbers follow each ship, not the
	 * order of these methods: Procyon 29-33, Ross 34-38, Shoemaker 39-43, Phantom 79-83, Seeker
	 * 89-93, Scavenger 94-98. A new key must not reuse any of these.
	 */
	public void checkWaveModeAchievs_Procyon(final String wave)
	{
		// procyon picket
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_29_wave_1_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_29_wave_1_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_29_wave_1_procyon", 
							"FINISH WAVE 1 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_30_wave_5_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_30_wave_5_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_30_wave_5_procyon", 
							"FINISH WAVE 5 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_31_wave_10_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_31_wave_10_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_31_wave_10_procyon", 
							"FINISH WAVE 10 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_32_wave_15_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_32_wave_15_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_32_wave_15_procyon", 
							"FINISH WAVE 15 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("pr_procyon"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_33_wave_20_procyon", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_33_wave_20_procyon", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_33_wave_20_procyon", 
							"FINISH WAVE 20 WITH THE PROCYON CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	/**
	 * Same pattern for "pr_ross", using keys 34 to 38. Ross and Procyon share the picket wording
	 * but have separate keys, so each ship is tracked on its own.
	 */
	public void checkWaveModeAchievs_Ross(final String wave)
	{
		// ross
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_34_wave_1_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_34_wave_1_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_34_wave_1_ross", 
							"FINISH WAVE 1 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_35_wave_5_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_35_wave_5_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_35_wave_5_ross", 
							"FINISH WAVE 5 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_36_wave_10_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_36_wave_10_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_36_wave_10_ross", 
							"FINISH WAVE 10 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_37_wave_15_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_37_wave_15_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_37_wave_15_ross", 
							"FINISH WAVE 15 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("pr_ross"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_38_wave_20_ross", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_38_wave_20_ross", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_38_wave_20_ross", 
							"FINISH WAVE 20 WITH THE ROSS CLASS PICKET");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	/**
	 * Same pattern for "pr_shoemaker", using keys 39 to 43.
	 */
	public void checkWaveModeAchievs_Shoemaker(final String wave)
	{
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_39_wave_1_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_39_wave_1_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_39_wave_1_shoemaker", 
							"FINISH WAVE 1 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_40_wave_5_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_40_wave_5_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_40_wave_5_shoemaker", 
							"FINISH WAVE 5 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_41_wave_10_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_41_wave_10_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_41_wave_10_shoemaker", 
							"FINISH WAVE 10 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_42_wave_15_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_42_wave_15_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_42_wave_15_shoemaker", 
							"FINISH WAVE 15 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("pr_shoemaker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_43_wave_20_shoemaker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_43_wave_20_shoemaker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_43_wave_20_shoemaker", 
							"FINISH WAVE 20 WITH THE SHOEMAKER CLASS FRIGATE");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	//savage scavenger
	public void checkWaveModeAchievs_Scavenger(final String wave)
	{
		// Same pattern for "sv_scavenger", using keys 94 to 98.
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_94_wave_1_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_94_wave_1_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_94_wave_1_scavenger", 
							"FINISH WAVE 1 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_95_wave_5_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_95_wave_5_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_95_wave_5_scavenger", 
							"FINISH WAVE 5 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_96_wave_10_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_96_wave_10_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_96_wave_10_scavenger", 
							"FINISH WAVE 10 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_97_wave_15_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_97_wave_15_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_97_wave_15_scavenger", 
							"FINISH WAVE 15 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("sv_scavenger"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_98_wave_20_scavenger", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_98_wave_20_scavenger", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_98_wave_20_scavenger", 
							"FINISH WAVE 20 WITH THE SAVAGE SCAVENGER");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
	//seeker class
	public void checkWaveModeAchievs_Seeker(final String wave)
	{
		// Same pattern for "sv_seeker", using keys 89 to 93. Its keys sit just below the Scavenger
		// block, so a new Seeker milestone cannot take the next number without colliding.
		if (wave.equals("wave_1"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_89_wave_1_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_89_wave_1_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_89_wave_1_seeker", 
							"FINISH WAVE 1 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_5"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_90_wave_5_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_90_wave_5_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_90_wave_5_seeker", 
							"FINISH WAVE 5 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_10"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_91_wave_10_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_91_wave_10_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_91_wave_10_seeker", 
							"FINISH WAVE 10 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_15"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_92_wave_15_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_92_wave_15_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_92_wave_15_seeker", 
							"FINISH WAVE 15 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
		if (wave.equals("wave_20"))
		{
			if (playershipType.equals("sv_seeker"))
			{
				SharedPreferences sp_achievements = getSharedPreferences("achievements", 0);
				if (sp_achievements.getBoolean("achiev_93_wave_20_seeker", false) == false)
				{
					SharedPreferences.Editor sp_achievEditor = sp_achievements.edit();
					sp_achievEditor.putBoolean("achiev_93_wave_20_seeker", true);
					sp_achievEditor.commit();
					
					Dialogue achievDialog = new Dialogue(map, this.gameContext, "achiev_93_wave_20_seeker", 
							"FINISH WAVE 20 WITH THE SEEKER CLASS RAIDER");
					dialogueList.add(achievDialog);
				}
			}
		}
	}
	
	
}
