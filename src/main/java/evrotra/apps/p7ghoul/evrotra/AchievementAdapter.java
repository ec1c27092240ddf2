/*
 * Builds the image list for an achievements grid. At construction it reads one boolean flag per
 * achievement from the private "achievements" SharedPreferences file. For each flag that is true
 * it picks a full-color drawable, and a grey drawable otherwise, then stores the 128 resource ids
 * in imageIds in a fixed order. The list widget then calls getCount and getView, which only read
 * that array, so the images show the preference values as they were when the adapter was built.
 * Building the array also writes the achievement total and the completed count back into the same
 * file, so constructing an adapter causes a disk write.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Backs each list position with a single ImageView. Positions 0 to 127 map one-to-one to the
 * achievement blocks in populateAchievementList, ordered by the number inside each preference key.
 */
public class AchievementAdapter extends BaseAdapter{

	/**
	 * Drawable resource ids, one per achievement, numbered like the preference keys. Both branches
	 * of each block in populateAchievementList write the matching field, so all 128 are set before
	 * they are copied into imageIds. No other code in this class reads them afterwards.
	 */
	private int achiev_0_id, achiev_1_id, achiev_2_id, achiev_3_id, achiev_4_id,
    achiev_5_id, achiev_6_id, achiev_7_id, achiev_8_id, achiev_9_id, achiev_10_id, achiev_11_id,
    achiev_12_id, achiev_13_id, achiev_14_id, achiev_15_id, achiev_16_id, achiev_17_id, 
    achiev_18_id, achiev_19_id, achiev_20_id, achiev_21_id, achiev_22_id, achiev_23_id, 
    achiev_24_id, achiev_25_id, achiev_26_id, achiev_27_id, achiev_28_id, achiev_29_id, 
    achiev_30_id, achiev_31_id, achiev_32_id, achiev_33_id, achiev_34_id, achiev_35_id, 
    achiev_36_id, achiev_37_id, achiev_38_id, achiev_39_id, achiev_40_id, achiev_41_id, 
    achiev_42_id, achiev_43_id, achiev_44_id, achiev_45_id, achiev_46_id, achiev_47_id, 
    achiev_48_id, achiev_49_id, achiev_50_id, achiev_51_id, achiev_52_id, achiev_53_id, 
    achiev_54_id, achiev_55_id, achiev_56_id, achiev_57_id, achiev_58_id, achiev_59_id, 
    achiev_60_id, achiev_61_id, achiev_62_id, achiev_63_id, achiev_64_id, achiev_65_id, 
    achiev_66_id, achiev_67_id, achiev_68_id, achiev_69_id, achiev_70_id, achiev_71_id, 
    achiev_72_id, achiev_73_id, achiev_74_id, achiev_75_id, achiev_76_id, achiev_77_id, 
    achiev_78_id, achiev_79_id, achiev_80_id, achiev_81_id, achiev_82_id, achiev_83_id, 
    achiev_84_id, achiev_85_id, achiev_86_id, achiev_87_id, achiev_88_id, achiev_89_id, 
    achiev_90_id, achiev_91_id, achiev_92_id, achiev_93_id, achiev_94_id, achiev_95_id, 
    achiev_96_id, achiev_97_id, achiev_98_id, achiev_99_id, achiev_100_id, achiev_101_id, 
    achiev_102_id, achiev_103_id, achiev_104_id, achiev_105_id, achiev_106_id, achiev_107_id, 
    achiev_108_id, achiev_109_id, achiev_110_id, achiev_111_id, achiev_112_id, achiev_113_id, 
    achiev_114_id, achiev_115_id, achiev_116_id, achiev_117_id, achiev_118_id, achiev_119_id, 
    achiev_120_id, achiev_121_id, achiev_122_id, achiev_123_id, achiev_124_id, achiev_125_id, 
    achiev_126_id, achiev_127_id;
	
	/**
	 * Used to create ImageViews in getView and to open the preferences file. It is held for the
	 * adapter's whole life, so the Context passed in stays referenced as long as the adapter is.
	 */
	private Context context;
	/**
	 * Resource ids in display order, where the index equals the achievement number. It is set once
	 * during construction and never changed, so it is non-null before any list call reaches
	 * getCount or getView.
	 */
	private Integer[] imageIds;
	
	/**
	 * Does all preference reading and the count write synchronously on the calling thread. The
	 * context must be non-null, because populateAchievementList calls getSharedPreferences on it
	 * at once.
	 */
	public AchievementAdapter(Context context) {
		this.context = context;
		// Must finish before the adapter is attached to a list, because getCount reads
		// imageIds.length. To show newly earned achievements, build a new adapter: nothing else
		// refreshes the array.
		populateAchievementList();
	}

	@Override
	public int getCount() {
		// Always 128, the length of the literal array built in populateAchievementList, not the
		// stored totalAchievs. The two agree only while every block has a matching array entry.
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		
		// A null convertView means no view can be recycled, so one is built and styled here.
		// Recycled views keep the size, scale type and padding set in this branch and only receive
		// a new image below.
		if (convertView == null) {		
			imageView = new ImageView(context);
			// These sizes are raw pixels, not density-independent units. Each cell is 93 wide by
			// 115 high, and with 8 pixels of padding on every side the drawable gets 77 by 99
			// pixels.
			imageView.setLayoutParams(new AbsListView.LayoutParams(93, 115));
			// Scales the drawable to fill the 77 by 99 area while keeping its aspect ratio, and
			// crops whatever spills over. An image of a different shape loses its edges rather
			// than leaving empty bands.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			// The cast assumes the list hands back only views this adapter created. Any other view
			// type passed in would throw ClassCastException.
			imageView = (ImageView) convertView;
		}
		
		// The Integer unboxes to the int resource id. A recycled view gets whichever color or grey
		// image this position stored, so no image from its previous position remains.
		imageView.setImageResource(imageIds[position]);
		return imageView;
	}
	
	/**
	 * Runs 128 identical steps, one per achievement, then builds imageIds from the fields and
	 * stores the two counters. For example, if only "achiev_0_die_once" and
	 * "achiev_127_endless_mode" are true, positions 0 and 127 get color images and the other 126
	 * get grey ones. The stored counts are then 128 and 2. Adding an achievement needs a new
	 * field, a new block and a new array entry, kept at the same index.
	 */
	private void populateAchievementList() {
		
		// This file holds both the achievement flags read below and the two counters written at
		// the end. MODE_PRIVATE limits the file to this app.
		SharedPreferences achievPrefs = context.getSharedPreferences("achievements", Context.MODE_PRIVATE);
		
		// Incremented once per block whatever the flag, so it always ends at 128. It counts
		// blocks, not array entries.
		int totalAchievs = 0;
		// Incremented only in true branches, so it ends between 0 and 128 and never exceeds
		// totalAchievs.
		int completedAchievs = 0;
		
		// Every block follows the same pattern: read the flag, count it, then pick the color or
		// grey drawable. This block is position 0, and totalAchievs becomes 1.
		Boolean achiev_0_completed = false;
		// A missing key returns the default false, so an achievement that was never recorded
		// counts as not completed and shows grey.
		achiev_0_completed = achievPrefs.getBoolean("achiev_0_die_once", false);
		totalAchievs++;
		// getBoolean returns a primitive that is boxed into the local, so the unboxing in this
		// test cannot meet null.
		if (achiev_0_completed)
		{
			achiev_0_id = R.drawable.achiev_0_die_once;
			// Only the true branch adds to completedAchievs.
			completedAchievs++;
		}
		else
		{
			// The grey variant is the fallback, so the field gets a valid resource id on either
			// branch.
			achiev_0_id = R.drawable.achiev_0_die_once_grey;
		}
		
		// Position 1, key "achiev_1_die_10". After this block totalAchievs is 2.
		Boolean achiev_1_completed = false;
		achiev_1_completed = achievPrefs.getBoolean("achiev_1_die_10", false);
		totalAchievs++;
		if (achiev_1_completed)
		{
			achiev_1_id = R.drawable.achiev_1_die_10;
			completedAchievs++;
		}
		else
		{
			achiev_1_id = R.drawable.achiev_1_die_10_grey;
		}
		
		// Starts the four "finish_act" keys numbered 1 to 4, at positions 2 to 5. totalAchievs
		// becomes 3.
		Boolean achiev_2_completed = false;
		achiev_2_completed = achievPrefs.getBoolean("achiev_2_finish_act_1", false);
		totalAchievs++;
		if (achiev_2_completed)
		{
			achiev_2_id = R.drawable.achiev_2_finish_act_1;
			completedAchievs++;
		}
		else
		{
			achiev_2_id = R.drawable.achiev_2_finish_act_1_grey;
		}
		
		// Position 3, act 2 in the run. totalAchievs becomes 4, and completedAchievs is at most 4.
		Boolean achiev_3_completed = false;
		achiev_3_completed = achievPrefs.getBoolean("achiev_3_finish_act_2", false);
		totalAchievs++;
		if (achiev_3_completed)
		{
			achiev_3_id = R.drawable.achiev_3_finish_act_2;
			completedAchievs++;
		}
		else
		{
			achiev_3_id = R.drawable.achiev_3_finish_act_2_grey;
		}
		
		// Position 4, act 3. totalAchievs is 5 after this block.
		Boolean achiev_4_completed = false;
		achiev_4_completed = achievPrefs.getBoolean("achiev_4_finish_act_3", false);
		totalAchievs++;
		if (achiev_4_completed)
		{
			achiev_4_id = R.drawable.achiev_4_finish_act_3;
			completedAchievs++;
		}
		else
		{
			achiev_4_id = R.drawable.achiev_4_finish_act_3_grey;
		}
		
		// Position 5, the last "finish_act" key. totalAchievs becomes 6.
		Boolean achiev_5_completed = false;
		achiev_5_completed = achievPrefs.getBoolean("achiev_5_finish_act_4", false);
		totalAchievs++;
		if (achiev_5_completed)
		{
			achiev_5_id = R.drawable.achiev_5_finish_act_4;
			completedAchievs++;
		}
		else
		{
			achiev_5_id = R.drawable.achiev_5_finish_act_4_grey;
		}
		
		// Starts the four "kills" keys, with counts 10, 100, 1000 and 9000 in their names, at
		// positions 6 to 9. totalAchievs becomes 7.
		Boolean achiev_6_completed = false;
		achiev_6_completed = achievPrefs.getBoolean("achiev_6_kills_10", false);
		totalAchievs++;
		if (achiev_6_completed)
		{
			achiev_6_id = R.drawable.achiev_6_kills_10;
			completedAchievs++;
		}
		else
		{
			achiev_6_id = R.drawable.achiev_6_kills_10_grey;
		}
		
		// Position 7, "achiev_7_kills_100". totalAchievs is 8 after this block.
		Boolean achiev_7_completed = false;
		achiev_7_completed = achievPrefs.getBoolean("achiev_7_kills_100", false);
		totalAchievs++;
		if (achiev_7_completed)
		{
			achiev_7_id = R.drawable.achiev_7_kills_100;
			completedAchievs++;
		}
		else
		{
			achiev_7_id = R.drawable.achiev_7_kills_100_grey;
		}
		
		// Position 8, "achiev_8_kills_1000". totalAchievs becomes 9.
		Boolean achiev_8_completed = false;
		achiev_8_completed = achievPrefs.getBoolean("achiev_8_kills_1000", false);
		totalAchievs++;
		if (achiev_8_completed)
		{
			achiev_8_id = R.drawable.achiev_8_kills_1000;
			completedAchievs++;
		}
		else
		{
			achiev_8_id = R.drawable.achiev_8_kills_1000_grey;
		}
		
		// Position 9, the last "kills" key. totalAchievs becomes 10.
		Boolean achiev_9_completed = false;
		achiev_9_completed = achievPrefs.getBoolean("achiev_9_kills_9000", false);
		totalAchievs++;
		if (achiev_9_completed)
		{
			achiev_9_id = R.drawable.achiev_9_kills_9000;
			completedAchievs++;
		}
		else
		{
			achiev_9_id = R.drawable.achiev_9_kills_9000_grey;
		}
		
		// Starts the four "unlock_every" keys at positions 10 to 13. totalAchievs becomes 11.
		Boolean achiev_10_completed = false;
		achiev_10_completed = achievPrefs.getBoolean("achiev_10_unlock_every_praught", false);
		totalAchievs++;
		if (achiev_10_completed)
		{
			achiev_10_id = R.drawable.achiev_10_unlock_every_praught;
			completedAchievs++;
		}
		else
		{
			achiev_10_id = R.drawable.achiev_10_unlock_every_praught_grey;
		}
		
		// Position 11, "achiev_11_unlock_every_vermeer". totalAchievs is 12 after this block.
		Boolean achiev_11_completed = false;
		achiev_11_completed = achievPrefs.getBoolean("achiev_11_unlock_every_vermeer", false);
		totalAchievs++;
		if (achiev_11_completed)
		{
			achiev_11_id = R.drawable.achiev_11_unlock_every_vermeer;
			completedAchievs++;
		}
		else
		{
			achiev_11_id = R.drawable.achiev_11_unlock_every_vermeer_grey;
		}
		
		// Position 12, "achiev_12_unlock_every_royal". totalAchievs becomes 13.
		Boolean achiev_12_completed = false;
		achiev_12_completed = achievPrefs.getBoolean("achiev_12_unlock_every_royal", false);
		totalAchievs++;
		if (achiev_12_completed)
		{
			achiev_12_id = R.drawable.achiev_12_unlock_every_royal;
			completedAchievs++;
		}
		else
		{
			achiev_12_id = R.drawable.achiev_12_unlock_every_royal_grey;
		}
		
		// Position 13, the last "unlock_every" key. totalAchievs becomes 14.
		Boolean achiev_13_completed = false;
		achiev_13_completed = achievPrefs.getBoolean("achiev_13_unlock_every_savage", false);
		totalAchievs++;
		if (achiev_13_completed)
		{
			achiev_13_id = R.drawable.achiev_13_unlock_every_savage;
			completedAchievs++;
		}
		else
		{
			achiev_13_id = R.drawable.achiev_13_unlock_every_savage_grey;
		}
		
		// Starts the three "kill_" keys at positions 14 to 16. totalAchievs becomes 15.
		Boolean achiev_14_completed = false;
		achiev_14_completed = achievPrefs.getBoolean("achiev_14_kill_vermeer", false);
		totalAchievs++;
		if (achiev_14_completed)
		{
			achiev_14_id = R.drawable.achiev_14_kill_vermeer;
			completedAchievs++;
		}
		else
		{
			achiev_14_id = R.drawable.achiev_14_kill_vermeer_grey;
		}
		
		// Position 15, "achiev_15_kill_royals". totalAchievs is 16 after this block.
		Boolean achiev_15_completed = false;
		achiev_15_completed = achievPrefs.getBoolean("achiev_15_kill_royals", false);
		totalAchievs++;
		if (achiev_15_completed)
		{
			achiev_15_id = R.drawable.achiev_15_kill_royals;
			completedAchievs++;
		}
		else
		{
			achiev_15_id = R.drawable.achiev_15_kill_royals_grey;
		}
		
		// Position 16, "achiev_16_kill_savages". totalAchievs becomes 17.
		Boolean achiev_16_completed = false;
		achiev_16_completed = achievPrefs.getBoolean("achiev_16_kill_savages", false);
		totalAchievs++;
		if (achiev_16_completed)
		{
			achiev_16_id = R.drawable.achiev_16_kill_savages;
			completedAchievs++;
		}
		else
		{
			achiev_16_id = R.drawable.achiev_16_kill_savages_grey;
		}
		
		// Starts the two "survive" keys at positions 17 and 18. totalAchievs becomes 18.
		Boolean achiev_17_completed = false;
		achiev_17_completed = achievPrefs.getBoolean("achiev_17_survive_1", false);
		totalAchievs++;
		if (achiev_17_completed)
		{
			achiev_17_id = R.drawable.achiev_17_survive_1;
			completedAchievs++;
		}
		else
		{
			achiev_17_id = R.drawable.achiev_17_survive_1_grey;
		}
		
		// Position 18, "achiev_18_survive_2". totalAchievs becomes 19.
		Boolean achiev_18_completed = false;
		achiev_18_completed = achievPrefs.getBoolean("achiev_18_survive_2", false);
		totalAchievs++;
		if (achiev_18_completed)
		{
			achiev_18_id = R.drawable.achiev_18_survive_2;
			completedAchievs++;
		}
		else
		{
			achiev_18_id = R.drawable.achiev_18_survive_2_grey;
		}
		
		// Starts the five "wave_N_finish" keys at positions 19 to 23, with N running 1, 5, 10, 15,
		// 20. totalAchievs becomes 20.
		Boolean achiev_19_completed = false;
		achiev_19_completed = achievPrefs.getBoolean("achiev_19_wave_1_finish", false);
		totalAchievs++;
		if (achiev_19_completed)
		{
			achiev_19_id = R.drawable.achiev_19_wave_1_finish;
			completedAchievs++;
		}
		else
		{
			achiev_19_id = R.drawable.achiev_19_wave_1_finish_grey;
		}
		
		// Position 20, wave 5 in that run. totalAchievs is 21 after this block.
		Boolean achiev_20_completed = false;
		achiev_20_completed = achievPrefs.getBoolean("achiev_20_wave_5_finish", false);
		totalAchievs++;
		if (achiev_20_completed)
		{
			achiev_20_id = R.drawable.achiev_20_wave_5_finish;
			completedAchievs++;
		}
		else
		{
			achiev_20_id = R.drawable.achiev_20_wave_5_finish_grey;
		}
		
		// Position 21, wave 10. totalAchievs becomes 22.
		Boolean achiev_21_completed = false;
		achiev_21_completed = achievPrefs.getBoolean("achiev_21_wave_10_finish", false);
		totalAchievs++;
		if (achiev_21_completed)
		{
			achiev_21_id = R.drawable.achiev_21_wave_10_finish;
			completedAchievs++;
		}
		else
		{
			achiev_21_id = R.drawable.achiev_21_wave_10_finish_grey;
		}
		
		// Position 22, wave 15. totalAchievs becomes 23.
		Boolean achiev_22_completed = false;
		achiev_22_completed = achievPrefs.getBoolean("achiev_22_wave_15_finish", false);
		totalAchievs++;
		if (achiev_22_completed)
		{
			achiev_22_id = R.drawable.achiev_22_wave_15_finish;
			completedAchievs++;
		}
		else
		{
			achiev_22_id = R.drawable.achiev_22_wave_15_finish_grey;
		}
		
		// Position 23, wave 20, closing the "finish" run. totalAchievs becomes 24.
		Boolean achiev_23_completed = false;
		achiev_23_completed = achievPrefs.getBoolean("achiev_23_wave_20_finish", false);
		totalAchievs++;
		if (achiev_23_completed)
		{
			achiev_23_id = R.drawable.achiev_23_wave_20_finish;
			completedAchievs++;
		}
		else
		{
			achiev_23_id = R.drawable.achiev_23_wave_20_finish_grey;
		}
		
		// Starts the five "frigate" keys at positions 24 to 28, using the same wave numbers 1, 5,
		// 10, 15, 20. totalAchievs becomes 25.
		Boolean achiev_24_completed = false;
		achiev_24_completed = achievPrefs.getBoolean("achiev_24_wave_1_frigate", false);
		totalAchievs++;
		if (achiev_24_completed)
		{
			achiev_24_id = R.drawable.achiev_24_wave_1_frigate;
			completedAchievs++;
		}
		else
		{
			achiev_24_id = R.drawable.achiev_24_wave_1_frigate_grey;
		}
		
		// Position 25, "achiev_25_wave_5_frigate". totalAchievs is 26 after this block.
		Boolean achiev_25_completed = false;
		achiev_25_completed = achievPrefs.getBoolean("achiev_25_wave_5_frigate", false);
		totalAchievs++;
		if (achiev_25_completed)
		{
			achiev_25_id = R.drawable.achiev_25_wave_5_frigate;
			completedAchievs++;
		}
		else
		{
			achiev_25_id = R.drawable.achiev_25_wave_5_frigate_grey;
		}
		
		// Position 26, wave 10 frigate. totalAchievs becomes 27.
		Boolean achiev_26_completed = false;
		achiev_26_completed = achievPrefs.getBoolean("achiev_26_wave_10_frigate", false);
		totalAchievs++;
		if (achiev_26_completed)
		{
			achiev_26_id = R.drawable.achiev_26_wave_10_frigate;
			completedAchievs++;
		}
		else
		{
			achiev_26_id = R.drawable.achiev_26_wave_10_frigate_grey;
		}
		
		// Position 27, wave 15 frigate. totalAchievs becomes 28.
		Boolean achiev_27_completed = false;
		achiev_27_completed = achievPrefs.getBoolean("achiev_27_wave_15_frigate", false);
		totalAchievs++;
		if (achiev_27_completed)
		{
			achiev_27_id = R.drawable.achiev_27_wave_15_frigate;
			completedAchievs++;
		}
		else
		{
			achiev_27_id = R.drawable.achiev_27_wave_15_frigate_grey;
		}
		
		// Position 28, which ends the frigate run. totalAchievs becomes 29.
		Boolean achiev_28_completed = false;
		achiev_28_completed = achievPrefs.getBoolean("achiev_28_wave_20_frigate", false);
		totalAchievs++;
		if (achiev_28_completed)
		{
			achiev_28_id = R.drawable.achiev_28_wave_20_frigate;
			completedAchievs++;
		}
		else
		{
			achiev_28_id = R.drawable.achiev_28_wave_20_frigate_grey;
		}
		
		// Starts the five "procyon" keys at positions 29 to 33. totalAchievs becomes 30.
		Boolean achiev_29_completed = false;
		achiev_29_completed = achievPrefs.getBoolean("achiev_29_wave_1_procyon", false);
		totalAchievs++;
		if (achiev_29_completed)
		{
			achiev_29_id = R.drawable.achiev_29_wave_1_procyon;
			completedAchievs++;
		}
		else
		{
			achiev_29_id = R.drawable.achiev_29_wave_1_procyon_grey;
		}
		
		// Position 30, wave 5 procyon. totalAchievs is 31 after this block.
		Boolean achiev_30_completed = false;
		achiev_30_completed = achievPrefs.getBoolean("achiev_30_wave_5_procyon", false);
		totalAchievs++;
		if (achiev_30_completed)
		{
			achiev_30_id = R.drawable.achiev_30_wave_5_procyon;
			completedAchievs++;
		}
		else
		{
			achiev_30_id = R.drawable.achiev_30_wave_5_procyon_grey;
		}
		
		// Position 31, wave 10 procyon. totalAchievs becomes 32.
		Boolean achiev_31_completed = false;
		achiev_31_completed = achievPrefs.getBoolean("achiev_31_wave_10_procyon", false);
		totalAchievs++;
		if (achiev_31_completed)
		{
			achiev_31_id = R.drawable.achiev_31_wave_10_procyon;
			completedAchievs++;
		}
		else
		{
			achiev_31_id = R.drawable.achiev_31_wave_10_procyon_grey;
		}
		
		// Position 32, wave 15 procyon. totalAchievs becomes 33.
		Boolean achiev_32_completed = false;
		achiev_32_completed = achievPrefs.getBoolean("achiev_32_wave_15_procyon", false);
		totalAchievs++;
		if (achiev_32_completed)
		{
			achiev_32_id = R.drawable.achiev_32_wave_15_procyon;
			completedAchievs++;
		}
		else
		{
			achiev_32_id = R.drawable.achiev_32_wave_15_procyon_grey;
		}
		
		// Position 33, which ends the procyon run. totalAchievs becomes 34.
		Boolean achiev_33_completed = false;
		achiev_33_completed = achievPrefs.getBoolean("achiev_33_wave_20_procyon", false);
		totalAchievs++;
		if (achiev_33_completed)
		{
			achiev_33_id = R.drawable.achiev_33_wave_20_procyon;
			completedAchievs++;
		}
		else
		{
			achiev_33_id = R.drawable.achiev_33_wave_20_procyon_grey;
		}
		
		// Starts the five "ross" keys at positions 34 to 38. totalAchievs becomes 35.
		Boolean achiev_34_completed = false;
		achiev_34_completed = achievPrefs.getBoolean("achiev_34_wave_1_ross", false);
		totalAchievs++;
		if (achiev_34_completed)
		{
			achiev_34_id = R.drawable.achiev_34_wave_1_ross;
			completedAchievs++;
		}
		else
		{
			achiev_34_id = R.drawable.achiev_34_wave_1_ross_grey;
		}
		
		// Position 35, wave 5 ross. totalAchievs is 36 after this block.
		Boolean achiev_35_completed = false;
		achiev_35_completed = achievPrefs.getBoolean("achiev_35_wave_5_ross", false);
		totalAchievs++;
		if (achiev_35_completed)
		{
			achiev_35_id = R.drawable.achiev_35_wave_5_ross;
			completedAchievs++;
		}
		else
		{
			achiev_35_id = R.drawable.achiev_35_wave_5_ross_grey;
		}
		
		// Position 36, wave 10 ross. totalAchievs becomes 37.
		Boolean achiev_36_completed = false;
		achiev_36_completed = achievPrefs.getBoolean("achiev_36_wave_10_ross", false);
		totalAchievs++;
		if (achiev_36_completed)
		{
			achiev_36_id = R.drawable.achiev_36_wave_10_ross;
			completedAchievs++;
		}
		else
		{
			achiev_36_id = R.drawable.achiev_36_wave_10_ross_grey;
		}
		
		// Position 37, wave 15 ross. totalAchievs becomes 38.
		Boolean achiev_37_completed = false;
		achiev_37_completed = achievPrefs.getBoolean("achiev_37_wave_15_ross", false);
		totalAchievs++;
		if (achiev_37_completed)
		{
			achiev_37_id = R.drawable.achiev_37_wave_15_ross;
			completedAchievs++;
		}
		else
		{
			achiev_37_id = R.drawable.achiev_37_wave_15_ross_grey;
		}
		
		// Position 38, which ends the ross run. totalAchievs becomes 39.
		Boolean achiev_38_completed = false;
		achiev_38_completed = achievPrefs.getBoolean("achiev_38_wave_20_ross", false);
		totalAchievs++;
		if (achiev_38_completed)
		{
			achiev_38_id = R.drawable.achiev_38_wave_20_ross;
			completedAchievs++;
		}
		else
		{
			achiev_38_id = R.drawable.achiev_38_wave_20_ross_grey;
		}
		
		// Starts the five "shoemaker" keys at positions 39 to 43. totalAchievs becomes 40.
		Boolean achiev_39_completed = false;
		achiev_39_completed = achievPrefs.getBoolean("achiev_39_wave_1_shoemaker", false);
		totalAchievs++;
		if (achiev_39_completed)
		{
			achiev_39_id = R.drawable.achiev_39_wave_1_shoemaker;
			completedAchievs++;
		}
		else
		{
			achiev_39_id = R.drawable.achiev_39_wave_1_shoemaker_grey;
		}
		
		// Position 40, wave 5 shoemaker. totalAchievs is 41 after this block.
		Boolean achiev_40_completed = false;
		achiev_40_completed = achievPrefs.getBoolean("achiev_40_wave_5_shoemaker", false);
		totalAchievs++;
		if (achiev_40_completed)
		{
			achiev_40_id = R.drawable.achiev_40_wave_5_shoemaker;
			completedAchievs++;
		}
		else
		{
			achiev_40_id = R.drawable.achiev_40_wave_5_shoemaker_grey;
		}
		
		// Position 41, wave 10 shoemaker. totalAchievs becomes 42.
		Boolean achiev_41_completed = false;
		achiev_41_completed = achievPrefs.getBoolean("achiev_41_wave_10_shoemaker", false);
		totalAchievs++;
		if (achiev_41_completed)
		{
			achiev_41_id = R.drawable.achiev_41_wave_10_shoemaker;
			completedAchievs++;
		}
		else
		{
			achiev_41_id = R.drawable.achiev_41_wave_10_shoemaker_grey;
		}
		
		// Position 42, wave 15 shoemaker. totalAchievs becomes 43.
		Boolean achiev_42_completed = false;
		achiev_42_completed = achievPrefs.getBoolean("achiev_42_wave_15_shoemaker", false);
		totalAchievs++;
		if (achiev_42_completed)
		{
			achiev_42_id = R.drawable.achiev_42_wave_15_shoemaker;
			completedAchievs++;
		}
		else
		{
			achiev_42_id = R.drawable.achiev_42_wave_15_shoemaker_grey;
		}
		
		// Position 43, which ends the shoemaker run. totalAchievs becomes 44.
		Boolean achiev_43_completed = false;
		achiev_43_completed = achievPrefs.getBoolean("achiev_43_wave_20_shoemaker", false);
		totalAchievs++;
		if (achiev_43_completed)
		{
			achiev_43_id = R.drawable.achiev_43_wave_20_shoemaker;
			completedAchievs++;
		}
		else
		{
			achiev_43_id = R.drawable.achiev_43_wave_20_shoemaker_grey;
		}
		
		// Starts the five "nova" keys at positions 44 to 48. totalAchievs becomes 45.
		Boolean achiev_44_completed = false;
		achiev_44_completed = achievPrefs.getBoolean("achiev_44_wave_1_nova", false);
		totalAchievs++;
		if (achiev_44_completed)
		{
			achiev_44_id = R.drawable.achiev_44_wave_1_nova;
			completedAchievs++;
		}
		else
		{
			achiev_44_id = R.drawable.achiev_44_wave_1_nova_grey;
		}
		
		// Position 45, wave 5 nova. totalAchievs is 46 after this block.
		Boolean achiev_45_completed = false;
		achiev_45_completed = achievPrefs.getBoolean("achiev_45_wave_5_nova", false);
		totalAchievs++;
		if (achiev_45_completed)
		{
			achiev_45_id = R.drawable.achiev_45_wave_5_nova;
			completedAchievs++;
		}
		else
		{
			achiev_45_id = R.drawable.achiev_45_wave_5_nova_grey;
		}
		
		// Position 46, wave 10 nova. totalAchievs becomes 47.
		Boolean achiev_46_completed = false;
		achiev_46_completed = achievPrefs.getBoolean("achiev_46_wave_10_nova", false);
		totalAchievs++;
		if (achiev_46_completed)
		{
			achiev_46_id = R.drawable.achiev_46_wave_10_nova;
			completedAchievs++;
		}
		else
		{
			achiev_46_id = R.drawable.achiev_46_wave_10_nova_grey;
		}
		
		// Position 47, wave 15 nova. totalAchievs becomes 48.
		Boolean achiev_47_completed = false;
		achiev_47_completed = achievPrefs.getBoolean("achiev_47_wave_15_nova", false);
		totalAchievs++;
		if (achiev_47_completed)
		{
			achiev_47_id = R.drawable.achiev_47_wave_15_nova;
			completedAchievs++;
		}
		else
		{
			achiev_47_id = R.drawable.achiev_47_wave_15_nova_grey;
		}
		
		// Position 48, which ends the nova run. totalAchievs becomes 49.
		Boolean achiev_48_completed = false;
		achiev_48_completed = achievPrefs.getBoolean("achiev_48_wave_20_nova", false);
		totalAchievs++;
		if (achiev_48_completed)
		{
			achiev_48_id = R.drawable.achiev_48_wave_20_nova;
			completedAchievs++;
		}
		else
		{
			achiev_48_id = R.drawable.achiev_48_wave_20_nova_grey;
		}
		
		// Starts the five "yidilzi" keys at positions 49 to 53. totalAchievs becomes 50.
		Boolean achiev_49_completed = false;
		achiev_49_completed = achievPrefs.getBoolean("achiev_49_wave_1_yidilzi", false);
		totalAchievs++;
		if (achiev_49_completed)
		{
			achiev_49_id = R.drawable.achiev_49_wave_1_yidilzi;
			completedAchievs++;
		}
		else
		{
			achiev_49_id = R.drawable.achiev_49_wave_1_yidilzi_grey;
		}
		
		// Position 50, wave 5 yidilzi. totalAchievs is 51 after this block.
		Boolean achiev_50_completed = false;
		achiev_50_completed = achievPrefs.getBoolean("achiev_50_wave_5_yidilzi", false);
		totalAchievs++;
		if (achiev_50_completed)
		{
			achiev_50_id = R.drawable.achiev_50_wave_5_yidilzi;
			completedAchievs++;
		}
		else
		{
			achiev_50_id = R.drawable.achiev_50_wave_5_yidilzi_grey;
		}
		
		// Position 51, wave 10 yidilzi. totalAchievs becomes 52.
		Boolean achiev_51_completed = false;
		achiev_51_completed = achievPrefs.getBoolean("achiev_51_wave_10_yidilzi", false);
		totalAchievs++;
		if (achiev_51_completed)
		{
			achiev_51_id = R.drawable.achiev_51_wave_10_yidilzi;
			completedAchievs++;
		}
		else
		{
			achiev_51_id = R.drawable.achiev_51_wave_10_yidilzi_grey;
		}
		
		// Position 52, wave 15 yidilzi. totalAchievs becomes 53.
		Boolean achiev_52_completed = false;
		achiev_52_completed = achievPrefs.getBoolean("achiev_52_wave_15_yidilzi", false);
		totalAchievs++;
		if (achiev_52_completed)
		{
			achiev_52_id = R.drawable.achiev_52_wave_15_yidilzi;
			completedAchievs++;
		}
		else
		{
			achiev_52_id = R.drawable.achiev_52_wave_15_yidilzi_grey;
		}
		
		// Position 53, which ends the yidilzi run. totalAchievs becomes 54.
		Boolean achiev_53_completed = false;
		achiev_53_completed = achievPrefs.getBoolean("achiev_53_wave_20_yidilzi", false);
		totalAchievs++;
		if (achiev_53_completed)
		{
			achiev_53_id = R.drawable.achiev_53_wave_20_yidilzi;
			completedAchievs++;
		}
		else
		{
			achiev_53_id = R.drawable.achiev_53_wave_20_yidilzi_grey;
		}
		
		// Starts the five "harrasser" keys at positions 54 to 58. The spelling must match the
		// stored key exactly, or the lookup falls back to false. totalAchievs becomes 55.
		Boolean achiev_54_completed = false;
		achiev_54_completed = achievPrefs.getBoolean("achiev_54_wave_1_harrasser", false);
		totalAchievs++;
		if (achiev_54_completed)
		{
			achiev_54_id = R.drawable.achiev_54_wave_1_harrasser;
			completedAchievs++;
		}
		else
		{
			achiev_54_id = R.drawable.achiev_54_wave_1_harrasser_grey;
		}
		
		// Position 55, wave 5 harrasser. totalAchievs is 56 after this block.
		Boolean achiev_55_completed = false;
		achiev_55_completed = achievPrefs.getBoolean("achiev_55_wave_5_harrasser", false);
		totalAchievs++;
		if (achiev_55_completed)
		{
			achiev_55_id = R.drawable.achiev_55_wave_5_harrasser;
			completedAchievs++;
		}
		else
		{
			achiev_55_id = R.drawable.achiev_55_wave_5_harrasser_grey;
		}
		
		// Position 56, wave 10 harrasser. totalAchievs becomes 57.
		Boolean achiev_56_completed = false;
		achiev_56_completed = achievPrefs.getBoolean("achiev_56_wave_10_harrasser", false);
		totalAchievs++;
		if (achiev_56_completed)
		{
			achiev_56_id = R.drawable.achiev_56_wave_10_harrasser;
			completedAchievs++;
		}
		else
		{
			achiev_56_id = R.drawable.achiev_56_wave_10_harrasser_grey;
		}
		
		// Position 57, wave 15 harrasser. totalAchievs becomes 58.
		Boolean achiev_57_completed = false;
		achiev_57_completed = achievPrefs.getBoolean("achiev_57_wave_15_harrasser", false);
		totalAchievs++;
		if (achiev_57_completed)
		{
			achiev_57_id = R.drawable.achiev_57_wave_15_harrasser;
			completedAchievs++;
		}
		else
		{
			achiev_57_id = R.drawable.achiev_57_wave_15_harrasser_grey;
		}
		
		// Position 58, which ends the harrasser run. totalAchievs becomes 59.
		Boolean achiev_58_completed = false;
		achiev_58_completed = achievPrefs.getBoolean("achiev_58_wave_20_harrasser", false);
		totalAchievs++;
		if (achiev_58_completed)
		{
			achiev_58_id = R.drawable.achiev_58_wave_20_harrasser;
			completedAchievs++;
		}
		else
		{
			achiev_58_id = R.drawable.achiev_58_wave_20_harrasser_grey;
		}
		
		// Starts the five "guard" keys at positions 59 to 63. totalAchievs becomes 60.
		Boolean achiev_59_completed = false;
		achiev_59_completed = achievPrefs.getBoolean("achiev_59_wave_1_guard", false);
		totalAchievs++;
		if (achiev_59_completed)
		{
			achiev_59_id = R.drawable.achiev_59_wave_1_guard;
			completedAchievs++;
		}
		else
		{
			achiev_59_id = R.drawable.achiev_59_wave_1_guard_grey;
		}
		
		// Position 60, wave 5 guard. totalAchievs is 61 after this block.
		Boolean achiev_60_completed = false;
		achiev_60_completed = achievPrefs.getBoolean("achiev_60_wave_5_guard", false);
		totalAchievs++;
		if (achiev_60_completed)
		{
			achiev_60_id = R.drawable.achiev_60_wave_5_guard;
			completedAchievs++;
		}
		else
		{
			achiev_60_id = R.drawable.achiev_60_wave_5_guard_grey;
		}
		
		// Position 61, wave 10 guard. totalAchievs becomes 62.
		Boolean achiev_61_completed = false;
		achiev_61_completed = achievPrefs.getBoolean("achiev_61_wave_10_guard", false);
		totalAchievs++;
		if (achiev_61_completed)
		{
			achiev_61_id = R.drawable.achiev_61_wave_10_guard;
			completedAchievs++;
		}
		else
		{
			achiev_61_id = R.drawable.achiev_61_wave_10_guard_grey;
		}
		
		// Position 62, wave 15 guard. totalAchievs becomes 63.
		Boolean achiev_62_completed = false;
		achiev_62_completed = achievPrefs.getBoolean("achiev_62_wave_15_guard", false);
		totalAchievs++;
		if (achiev_62_completed)
		{
			achiev_62_id = R.drawable.achiev_62_wave_15_guard;
			completedAchievs++;
		}
		else
		{
			achiev_62_id = R.drawable.achiev_62_wave_15_guard_grey;
		}
		
		// Position 63, which ends the guard run. totalAchievs becomes 64, half the final 128.
		Boolean achiev_63_completed = false;
		achiev_63_completed = achievPrefs.getBoolean("achiev_63_wave_20_guard", false);
		totalAchievs++;
		if (achiev_63_completed)
		{
			achiev_63_id = R.drawable.achiev_63_wave_20_guard;
			completedAchievs++;
		}
		else
		{
			achiev_63_id = R.drawable.achiev_63_wave_20_guard_grey;
		}
		
		// Starts the five "cruiser" keys at positions 64 to 68. totalAchievs becomes 65.
		Boolean achiev_64_completed = false;
		achiev_64_completed = achievPrefs.getBoolean("achiev_64_wave_1_cruiser", false);
		totalAchievs++;
		if (achiev_64_completed)
		{
			achiev_64_id = R.drawable.achiev_64_wave_1_cruiser;
			completedAchievs++;
		}
		else
		{
			achiev_64_id = R.drawable.achiev_64_wave_1_cruiser_grey;
		}
		
		// Position 65, wave 5 cruiser. totalAchievs is 66 after this block.
		Boolean achiev_65_completed = false;
		achiev_65_completed = achievPrefs.getBoolean("achiev_65_wave_5_cruiser", false);
		totalAchievs++;
		if (achiev_65_completed)
		{
			achiev_65_id = R.drawable.achiev_65_wave_5_cruiser;
			completedAchievs++;
		}
		else
		{
			achiev_65_id = R.drawable.achiev_65_wave_5_cruiser_grey;
		}
		
		// Position 66, wave 10 cruiser. totalAchievs becomes 67.
		Boolean achiev_66_completed = false;
		achiev_66_completed = achievPrefs.getBoolean("achiev_66_wave_10_cruiser", false);
		totalAchievs++;
		if (achiev_66_completed)
		{
			achiev_66_id = R.drawable.achiev_66_wave_10_cruiser;
			completedAchievs++;
		}
		else
		{
			achiev_66_id = R.drawable.achiev_66_wave_10_cruiser_grey;
		}
		
		// Position 67, wave 15 cruiser. totalAchievs becomes 68.
		Boolean achiev_67_completed = false;
		achiev_67_completed = achievPrefs.getBoolean("achiev_67_wave_15_cruiser", false);
		totalAchievs++;
		if (achiev_67_completed)
		{
			achiev_67_id = R.drawable.achiev_67_wave_15_cruiser;
			completedAchievs++;
		}
		else
		{
			achiev_67_id = R.drawable.achiev_67_wave_15_cruiser_grey;
		}
		
		// Position 68, which ends the cruiser run. totalAchievs becomes 69.
		Boolean achiev_68_completed = false;
		achiev_68_completed = achievPrefs.getBoolean("achiev_68_wave_20_cruiser", false);
		totalAchievs++;
		if (achiev_68_completed)
		{
			achiev_68_id = R.drawable.achiev_68_wave_20_cruiser;
			completedAchievs++;
		}
		else
		{
			achiev_68_id = R.drawable.achiev_68_wave_20_cruiser_grey;
		}
		
		// Starts the five "decree" keys at positions 69 to 73. totalAchievs becomes 70.
		Boolean achiev_69_completed = false;
		achiev_69_completed = achievPrefs.getBoolean("achiev_69_wave_1_decree", false);
		totalAchievs++;
		if (achiev_69_completed)
		{
			achiev_69_id = R.drawable.achiev_69_wave_1_decree;
			completedAchievs++;
		}
		else
		{
			achiev_69_id = R.drawable.achiev_69_wave_1_decree_grey;
		}
		
		// Position 70, wave 5 decree. totalAchievs is 71 after this block.
		Boolean achiev_70_completed = false;
		achiev_70_completed = achievPrefs.getBoolean("achiev_70_wave_5_decree", false);
		totalAchievs++;
		if (achiev_70_completed)
		{
			achiev_70_id = R.drawable.achiev_70_wave_5_decree;
			completedAchievs++;
		}
		else
		{
			achiev_70_id = R.drawable.achiev_70_wave_5_decree_grey;
		}
		
		// Position 71, wave 10 decree. totalAchievs becomes 72.
		Boolean achiev_71_completed = false;
		achiev_71_completed = achievPrefs.getBoolean("achiev_71_wave_10_decree", false);
		totalAchievs++;
		if (achiev_71_completed)
		{
			achiev_71_id = R.drawable.achiev_71_wave_10_decree;
			completedAchievs++;
		}
		else
		{
			achiev_71_id = R.drawable.achiev_71_wave_10_decree_grey;
		}
		
		// Position 72, wave 15 decree. totalAchievs becomes 73.
		Boolean achiev_72_completed = false;
		achiev_72_completed = achievPrefs.getBoolean("achiev_72_wave_15_decree", false);
		totalAchievs++;
		if (achiev_72_completed)
		{
			achiev_72_id = R.drawable.achiev_72_wave_15_decree;
			completedAchievs++;
		}
		else
		{
			achiev_72_id = R.drawable.achiev_72_wave_15_decree_grey;
		}
		
		// Position 73, which ends the decree run. totalAchievs becomes 74.
		Boolean achiev_73_completed = false;
		achiev_73_completed = achievPrefs.getBoolean("achiev_73_wave_20_decree", false);
		totalAchievs++;
		if (achiev_73_completed)
		{
			achiev_73_id = R.drawable.achiev_73_wave_20_decree;
			completedAchievs++;
		}
		else
		{
			achiev_73_id = R.drawable.achiev_73_wave_20_decree_grey;
		}
		
		// Starts the five "hammer" keys at positions 74 to 78. totalAchievs becomes 75.
		Boolean achiev_74_completed = false;
		achiev_74_completed = achievPrefs.getBoolean("achiev_74_wave_1_hammer", false);
		totalAchievs++;
		if (achiev_74_completed)
		{
			achiev_74_id = R.drawable.achiev_74_wave_1_hammer;
			completedAchievs++;
		}
		else
		{
			achiev_74_id = R.drawable.achiev_74_wave_1_hammer_grey;
		}
		
		// Position 75, wave 5 hammer. totalAchievs is 76 after this block.
		Boolean achiev_75_completed = false;
		achiev_75_completed = achievPrefs.getBoolean("achiev_75_wave_5_hammer", false);
		totalAchievs++;
		if (achiev_75_completed)
		{
			achiev_75_id = R.drawable.achiev_75_wave_5_hammer;
			completedAchievs++;
		}
		else
		{
			achiev_75_id = R.drawable.achiev_75_wave_5_hammer_grey;
		}
		
		// Position 76, wave 10 hammer. totalAchievs becomes 77.
		Boolean achiev_76_completed = false;
		achiev_76_completed = achievPrefs.getBoolean("achiev_76_wave_10_hammer", false);
		totalAchievs++;
		if (achiev_76_completed)
		{
			achiev_76_id = R.drawable.achiev_76_wave_10_hammer;
			completedAchievs++;
		}
		else
		{
			achiev_76_id = R.drawable.achiev_76_wave_10_hammer_grey;
		}
		
		// Position 77, wave 15 hammer. totalAchievs becomes 78.
		Boolean achiev_77_completed = false;
		achiev_77_completed = achievPrefs.getBoolean("achiev_77_wave_15_hammer", false);
		totalAchievs++;
		if (achiev_77_completed)
		{
			achiev_77_id = R.drawable.achiev_77_wave_15_hammer;
			completedAchievs++;
		}
		else
		{
			achiev_77_id = R.drawable.achiev_77_wave_15_hammer_grey;
		}
		
		// Position 78, which ends the hammer run. totalAchievs becomes 79.
		Boolean achiev_78_completed = false;
		achiev_78_completed = achievPrefs.getBoolean("achiev_78_wave_20_hammer", false);
		totalAchievs++;
		if (achiev_78_completed)
		{
			achiev_78_id = R.drawable.achiev_78_wave_20_hammer;
			completedAchievs++;
		}
		else
		{
			achiev_78_id = R.drawable.achiev_78_wave_20_hammer_grey;
		}
		
		// Starts the five "phantom" keys at positions 79 to 83. totalAchievs becomes 80.
		Boolean achiev_79_completed = false;
		achiev_79_completed = achievPrefs.getBoolean("achiev_79_wave_1_phantom", false);
		totalAchievs++;
		if (achiev_79_completed)
		{
			achiev_79_id = R.drawable.achiev_79_wave_1_phantom;
			completedAchievs++;
		}
		else
		{
			achiev_79_id = R.drawable.achiev_79_wave_1_phantom_grey;
		}
		
		// Position 80, wave 5 phantom. totalAchievs is 81 after this block.
		Boolean achiev_80_completed = false;
		achiev_80_completed = achievPrefs.getBoolean("achiev_80_wave_5_phantom", false);
		totalAchievs++;
		if (achiev_80_completed)
		{
			achiev_80_id = R.drawable.achiev_80_wave_5_phantom;
			completedAchievs++;
		}
		else
		{
			achiev_80_id = R.drawable.achiev_80_wave_5_phantom_grey;
		}
		
		// Position 81, wave 10 phantom. totalAchievs becomes 82.
		Boolean achiev_81_completed = false;
		achiev_81_completed = achievPrefs.getBoolean("achiev_81_wave_10_phantom", false);
		totalAchievs++;
		if (achiev_81_completed)
		{
			achiev_81_id = R.drawable.achiev_81_wave_10_phantom;
			completedAchievs++;
		}
		else
		{
			achiev_81_id = R.drawable.achiev_81_wave_10_phantom_grey;
		}
		
		// Position 82, wave 15 phantom. totalAchievs becomes 83.
		Boolean achiev_82_completed = false;
		achiev_82_completed = achievPrefs.getBoolean("achiev_82_wave_15_phantom", false);
		totalAchievs++;
		if (achiev_82_completed)
		{
			achiev_82_id = R.drawable.achiev_82_wave_15_phantom;
			completedAchievs++;
		}
		else
		{
			achiev_82_id = R.drawable.achiev_82_wave_15_phantom_grey;
		}
		
		// Position 83, which ends the phantom run. totalAchievs becomes 84.
		Boolean achiev_83_completed = false;
		achiev_83_completed = achievPrefs.getBoolean("achiev_83_wave_20_phantom", false);
		totalAchievs++;
		if (achiev_83_completed)
		{
			achiev_83_id = R.drawable.achiev_83_wave_20_phantom;
			completedAchievs++;
		}
		else
		{
			achiev_83_id = R.drawable.achiev_83_wave_20_phantom_grey;
		}
		
		// Starts the five "stinger" keys at positions 84 to 88. totalAchievs becomes 85.
		Boolean achiev_84_completed = false;
		achiev_84_completed = achievPrefs.getBoolean("achiev_84_wave_1_stinger", false);
		totalAchievs++;
		if (achiev_84_completed)
		{
			achiev_84_id = R.drawable.achiev_84_wave_1_stinger;
			completedAchievs++;
		}
		else
		{
			achiev_84_id = R.drawable.achiev_84_wave_1_stinger_grey;
		}
		
		// Position 85, wave 5 stinger. totalAchievs is 86 after this block.
		Boolean achiev_85_completed = false;
		achiev_85_completed = achievPrefs.getBoolean("achiev_85_wave_5_stinger", false);
		totalAchievs++;
		if (achiev_85_completed)
		{
			achiev_85_id = R.drawable.achiev_85_wave_5_stinger;
			completedAchievs++;
		}
		else
		{
			achiev_85_id = R.drawable.achiev_85_wave_5_stinger_grey;
		}
		
		// Position 86, wave 10 stinger. totalAchievs becomes 87.
		Boolean achiev_86_completed = false;
		achiev_86_completed = achievPrefs.getBoolean("achiev_86_wave_10_stinger", false);
		totalAchievs++;
		if (achiev_86_completed)
		{
			achiev_86_id = R.drawable.achiev_86_wave_10_stinger;
			completedAchievs++;
		}
		else
		{
			achiev_86_id = R.drawable.achiev_86_wave_10_stinger_grey;
		}
		
		// Position 87, wave 15 stinger. totalAchievs becomes 88.
		Boolean achiev_87_completed = false;
		achiev_87_completed = achievPrefs.getBoolean("achiev_87_wave_15_stinger", false);
		totalAchievs++;
		if (achiev_87_completed)
		{
			achiev_87_id = R.drawable.achiev_87_wave_15_stinger;
			completedAchievs++;
		}
		else
		{
			achiev_87_id = R.drawable.achiev_87_wave_15_stinger_grey;
		}
		
		// Position 88, which ends the stinger run. totalAchievs becomes 89.
		Boolean achiev_88_completed = false;
		achiev_88_completed = achievPrefs.getBoolean("achiev_88_wave_20_stinger", false);
		totalAchievs++;
		if (achiev_88_completed)
		{
			achiev_88_id = R.drawable.achiev_88_wave_20_stinger;
			completedAchievs++;
		}
		else
		{
			achiev_88_id = R.drawable.achiev_88_wave_20_stinger_grey;
		}
		
		// Starts the five "seeker" keys at positions 89 to 93. totalAchievs becomes 90.
		Boolean achiev_89_completed = false;
		achiev_89_completed = achievPrefs.getBoolean("achiev_89_wave_1_seeker", false);
		totalAchievs++;
		if (achiev_89_completed)
		{
			achiev_89_id = R.drawable.achiev_89_wave_1_seeker;
			completedAchievs++;
		}
		else
		{
			achiev_89_id = R.drawable.achiev_89_wave_1_seeker_grey;
		}
		
		// Position 90, wave 5 seeker. totalAchievs is 91 after this block.
		Boolean achiev_90_completed = false;
		achiev_90_completed = achievPrefs.getBoolean("achiev_90_wave_5_seeker", false);
		totalAchievs++;
		if (achiev_90_completed)
		{
			achiev_90_id = R.drawable.achiev_90_wave_5_seeker;
			completedAchievs++;
		}
		else
		{
			achiev_90_id = R.drawable.achiev_90_wave_5_seeker_grey;
		}
		
		// Position 91, wave 10 seeker. totalAchievs becomes 92.
		Boolean achiev_91_completed = false;
		achiev_91_completed = achievPrefs.getBoolean("achiev_91_wave_10_seeker", false);
		totalAchievs++;
		if (achiev_91_completed)
		{
			achiev_91_id = R.drawable.achiev_91_wave_10_seeker;
			completedAchievs++;
		}
		else
		{
			achiev_91_id = R.drawable.achiev_91_wave_10_seeker_grey;
		}
		
		// Position 92, wave 15 seeker. totalAchievs becomes 93.
		Boolean achiev_92_completed = false;
		achiev_92_completed = achievPrefs.getBoolean("achiev_92_wave_15_seeker", false);
		totalAchievs++;
		if (achiev_92_completed)
		{
			achiev_92_id = R.drawable.achiev_92_wave_15_seeker;
			completedAchievs++;
		}
		else
		{
			achiev_92_id = R.drawable.achiev_92_wave_15_seeker_grey;
		}
		
		// Position 93, which ends the seeker run. totalAchievs becomes 94.
		Boolean achiev_93_completed = false;
		achiev_93_completed = achievPrefs.getBoolean("achiev_93_wave_20_seeker", false);
		totalAchievs++;
		if (achiev_93_completed)
		{
			achiev_93_id = R.drawable.achiev_93_wave_20_seeker;
			completedAchievs++;
		}
		else
		{
			achiev_93_id = R.drawable.achiev_93_wave_20_seeker_grey;
		}
		
		// Starts the five "scavenger" keys at positions 94 to 98. totalAchievs becomes 95.
		Boolean achiev_94_completed = false;
		achiev_94_completed = achievPrefs.getBoolean("achiev_94_wave_1_scavenger", false);
		totalAchievs++;
		if (achiev_94_completed)
		{
			achiev_94_id = R.drawable.achiev_94_wave_1_scavenger;
			completedAchievs++;
		}
		else
		{
			achiev_94_id = R.drawable.achiev_94_wave_1_scavenger_grey;
		}
		
		// Position 95, wave 5 scavenger. totalAchievs is 96 after this block.
		Boolean achiev_95_completed = false;
		achiev_95_completed = achievPrefs.getBoolean("achiev_95_wave_5_scavenger", false);
		totalAchievs++;
		if (achiev_95_completed)
		{
			achiev_95_id = R.drawable.achiev_95_wave_5_scavenger;
			completedAchievs++;
		}
		else
		{
			achiev_95_id = R.drawable.achiev_95_wave_5_scavenger_grey;
		}
		
		// Position 96, wave 10 scavenger. totalAchievs becomes 97.
		Boolean achiev_96_completed = false;
		achiev_96_completed = achievPrefs.getBoolean("achiev_96_wave_10_scavenger", false);
		totalAchievs++;
		if (achiev_96_completed)
		{
			achiev_96_id = R.drawable.achiev_96_wave_10_scavenger;
			completedAchievs++;
		}
		else
		{
			achiev_96_id = R.drawable.achiev_96_wave_10_scavenger_grey;
		}
		
		// Position 97, wave 15 scavenger. totalAchievs becomes 98.
		Boolean achiev_97_completed = false;
		achiev_97_completed = achievPrefs.getBoolean("achiev_97_wave_15_scavenger", false);
		totalAchievs++;
		if (achiev_97_completed)
		{
			achiev_97_id = R.drawable.achiev_97_wave_15_scavenger;
			completedAchievs++;
		}
		else
		{
			achiev_97_id = R.drawable.achiev_97_wave_15_scavenger_grey;
		}
		
		// Position 98, which ends the scavenger run. totalAchievs becomes 99.
		Boolean achiev_98_completed = false;
		achiev_98_completed = achievPrefs.getBoolean("achiev_98_wave_20_scavenger", false);
		totalAchievs++;
		if (achiev_98_completed)
		{
			achiev_98_id = R.drawable.achiev_98_wave_20_scavenger;
			completedAchievs++;
		}
		else
		{
			achiev_98_id = R.drawable.achiev_98_wave_20_scavenger_grey;
		}
		
		// Starts the five "confidence" wave keys at positions 99 to 103. They are separate keys
		// from the plain "achiev_126_confidence" near the end. totalAchievs becomes 100.
		Boolean achiev_99_completed = false;
		achiev_99_completed = achievPrefs.getBoolean("achiev_99_wave_1_confidence", false);
		totalAchievs++;
		if (achiev_99_completed)
		{
			achiev_99_id = R.drawable.achiev_99_wave_1_confidence;
			completedAchievs++;
		}
		else
		{
			achiev_99_id = R.drawable.achiev_99_wave_1_confidence_grey;
		}
		
		// Position 100, wave 5 confidence. totalAchievs is 101 after this block.
		Boolean achiev_100_completed = false;
		achiev_100_completed = achievPrefs.getBoolean("achiev_100_wave_5_confidence", false);
		totalAchievs++;
		if (achiev_100_completed)
		{
			achiev_100_id = R.drawable.achiev_100_wave_5_confidence;
			completedAchievs++;
		}
		else
		{
			achiev_100_id = R.drawable.achiev_100_wave_5_confidence_grey;
		}
		
		// Position 101, wave 10 confidence. totalAchievs becomes 102.
		Boolean achiev_101_completed = false;
		achiev_101_completed = achievPrefs.getBoolean("achiev_101_wave_10_confidence", false);
		totalAchievs++;
		if (achiev_101_completed)
		{
			achiev_101_id = R.drawable.achiev_101_wave_10_confidence;
			completedAchievs++;
		}
		else
		{
			achiev_101_id = R.drawable.achiev_101_wave_10_confidence_grey;
		}
		
		// Position 102, wave 15 confidence. totalAchievs becomes 103.
		Boolean achiev_102_completed = false;
		achiev_102_completed = achievPrefs.getBoolean("achiev_102_wave_15_confidence", false);
		totalAchievs++;
		if (achiev_102_completed)
		{
			achiev_102_id = R.drawable.achiev_102_wave_15_confidence;
			completedAchievs++;
		}
		else
		{
			achiev_102_id = R.drawable.achiev_102_wave_15_confidence_grey;
		}
		
		// Position 103, which ends the confidence wave run. totalAchievs becomes 104.
		Boolean achiev_103_completed = false;
		achiev_103_completed = achievPrefs.getBoolean("achiev_103_wave_20_confidence", false);
		totalAchievs++;
		if (achiev_103_completed)
		{
			achiev_103_id = R.drawable.achiev_103_wave_20_confidence;
			completedAchievs++;
		}
		else
		{
			achiev_103_id = R.drawable.achiev_103_wave_20_confidence_grey;
		}
		
		// Starts the five "sister" wave keys at positions 104 to 108. This is the last of the
		// five-key wave runs. totalAchievs becomes 105.
		Boolean achiev_104_completed = false;
		achiev_104_completed = achievPrefs.getBoolean("achiev_104_wave_1_sister", false);
		totalAchievs++;
		if (achiev_104_completed)
		{
			achiev_104_id = R.drawable.achiev_104_wave_1_sister;
			completedAchievs++;
		}
		else
		{
			achiev_104_id = R.drawable.achiev_104_wave_1_sister_grey;
		}
		
		// Position 105, wave 5 sister. totalAchievs is 106 after this block.
		Boolean achiev_105_completed = false;
		achiev_105_completed = achievPrefs.getBoolean("achiev_105_wave_5_sister", false);
		totalAchievs++;
		if (achiev_105_completed)
		{
			achiev_105_id = R.drawable.achiev_105_wave_5_sister;
			completedAchievs++;
		}
		else
		{
			achiev_105_id = R.drawable.achiev_105_wave_5_sister_grey;
		}
		
		// Position 106, wave 10 sister. totalAchievs becomes 107.
		Boolean achiev_106_completed = false;
		achiev_106_completed = achievPrefs.getBoolean("achiev_106_wave_10_sister", false);
		totalAchievs++;
		if (achiev_106_completed)
		{
			achiev_106_id = R.drawable.achiev_106_wave_10_sister;
			completedAchievs++;
		}
		else
		{
			achiev_106_id = R.drawable.achiev_106_wave_10_sister_grey;
		}
		
		// Position 107, wave 15 sister. totalAchievs becomes 108.
		Boolean achiev_107_completed = false;
		achiev_107_completed = achievPrefs.getBoolean("achiev_107_wave_15_sister", false);
		totalAchievs++;
		if (achiev_107_completed)
		{
			achiev_107_id = R.drawable.achiev_107_wave_15_sister;
			completedAchievs++;
		}
		else
		{
			achiev_107_id = R.drawable.achiev_107_wave_15_sister_grey;
		}
		
		// Position 108, which ends the sister run. totalAchievs becomes 109.
		Boolean achiev_108_completed = false;
		achiev_108_completed = achievPrefs.getBoolean("achiev_108_wave_20_sister", false);
		totalAchievs++;
		if (achiev_108_completed)
		{
			achiev_108_id = R.drawable.achiev_108_wave_20_sister;
			completedAchievs++;
		}
		else
		{
			achiev_108_id = R.drawable.achiev_108_wave_20_sister_grey;
		}
		
		// Position 109, "achiev_109_selfish_sister", a single key outside the wave runs.
		// totalAchievs becomes 110.
		Boolean achiev_109_completed = false;
		achiev_109_completed = achievPrefs.getBoolean("achiev_109_selfish_sister", false);
		totalAchievs++;
		if (achiev_109_completed)
		{
			achiev_109_id = R.drawable.achiev_109_selfish_sister;
			completedAchievs++;
		}
		else
		{
			achiev_109_id = R.drawable.achiev_109_selfish_sister_grey;
		}
		
		// Starts the sixteen keys with two-letter prefixes, at positions 110 to 125. totalAchievs
		// becomes 111.
		Boolean achiev_110_completed = false;
		achiev_110_completed = achievPrefs.getBoolean("achiev_110_pr_frigate", false);
		totalAchievs++;
		if (achiev_110_completed)
		{
			achiev_110_id = R.drawable.achiev_110_pr_frigate;
			completedAchievs++;
		}
		else
		{
			achiev_110_id = R.drawable.achiev_110_pr_frigate_grey;
		}
		
		// Position 111, "achiev_111_vc_harrasser". totalAchievs is 112 after this block.
		Boolean achiev_111_completed = false;
		achiev_111_completed = achievPrefs.getBoolean("achiev_111_vc_harrasser", false);
		totalAchievs++;
		if (achiev_111_completed)
		{
			achiev_111_id = R.drawable.achiev_111_vc_harrasser;
			completedAchievs++;
		}
		else
		{
			achiev_111_id = R.drawable.achiev_111_vc_harrasser_grey;
		}
		
		// Position 112, "achiev_112_vc_guard". totalAchievs becomes 113.
		Boolean achiev_112_completed = false;
		achiev_112_completed = achievPrefs.getBoolean("achiev_112_vc_guard", false);
		totalAchievs++;
		if (achiev_112_completed)
		{
			achiev_112_id = R.drawable.achiev_112_vc_guard;
			completedAchievs++;
		}
		else
		{
			achiev_112_id = R.drawable.achiev_112_vc_guard_grey;
		}
		
		// Position 113, "achiev_113_pr_ross". totalAchievs becomes 114.
		Boolean achiev_113_completed = false;
		achiev_113_completed = achievPrefs.getBoolean("achiev_113_pr_ross", false);
		totalAchievs++;
		if (achiev_113_completed)
		{
			achiev_113_id = R.drawable.achiev_113_pr_ross;
			completedAchievs++;
		}
		else
		{
			achiev_113_id = R.drawable.achiev_113_pr_ross_grey;
		}
		
		// Position 114, "achiev_114_sv_seeker". totalAchievs becomes 115.
		Boolean achiev_114_completed = false;
		achiev_114_completed = achievPrefs.getBoolean("achiev_114_sv_seeker", false);
		totalAchievs++;
		if (achiev_114_completed)
		{
			achiev_114_id = R.drawable.achiev_114_sv_seeker;
			completedAchievs++;
		}
		else
		{
			achiev_114_id = R.drawable.achiev_114_sv_seeker_grey;
		}
		
		// Position 115, "achiev_115_pr_nova". totalAchievs becomes 116.
		Boolean achiev_115_completed = false;
		achiev_115_completed = achievPrefs.getBoolean("achiev_115_pr_nova", false);
		totalAchievs++;
		if (achiev_115_completed)
		{
			achiev_115_id = R.drawable.achiev_115_pr_nova;
			completedAchievs++;
		}
		else
		{
			achiev_115_id = R.drawable.achiev_115_pr_nova_grey;
		}
		
		// Position 116, "achiev_116_pr_shoemaker". totalAchievs becomes 117.
		Boolean achiev_116_completed = false;
		achiev_116_completed = achievPrefs.getBoolean("achiev_116_pr_shoemaker", false);
		totalAchievs++;
		if (achiev_116_completed)
		{
			achiev_116_id = R.drawable.achiev_116_pr_shoemaker;
			completedAchievs++;
		}
		else
		{
			achiev_116_id = R.drawable.achiev_116_pr_shoemaker_grey;
		}
		
		// Position 117, "achiev_117_pr_yidilzi". totalAchievs becomes 118.
		Boolean achiev_117_completed = false;
		achiev_117_completed = achievPrefs.getBoolean("achiev_117_pr_yidilzi", false);
		totalAchievs++;
		if (achiev_117_completed)
		{
			achiev_117_id = R.drawable.achiev_117_pr_yidilzi;
			completedAchievs++;
		}
		else
		{
			achiev_117_id = R.drawable.achiev_117_pr_yidilzi_grey;
		}
		
		// Position 118, "achiev_118_rf_decree". totalAchievs becomes 119.
		Boolean achiev_118_completed = false;
		achiev_118_completed = achievPrefs.getBoolean("achiev_118_rf_decree", false);
		totalAchievs++;
		if (achiev_118_completed)
		{
			achiev_118_id = R.drawable.achiev_118_rf_decree;
			completedAchievs++;
		}
		else
		{
			achiev_118_id = R.drawable.achiev_118_rf_decree_grey;
		}
		
		// Position 119, "achiev_119_vc_cruiser". totalAchievs becomes 120.
		Boolean achiev_119_completed = false;
		achiev_119_completed = achievPrefs.getBoolean("achiev_119_vc_cruiser", false);
		totalAchievs++;
		if (achiev_119_completed)
		{
			achiev_119_id = R.drawable.achiev_119_vc_cruiser;
			completedAchievs++;
		}
		else
		{
			achiev_119_id = R.drawable.achiev_119_vc_cruiser_grey;
		}
		
		// Position 120, "achiev_120_sv_scavenger". totalAchievs becomes 121.
		Boolean achiev_120_completed = false;
		achiev_120_completed = achievPrefs.getBoolean("achiev_120_sv_scavenger", false);
		totalAchievs++;
		if (achiev_120_completed)
		{
			achiev_120_id = R.drawable.achiev_120_sv_scavenger;
			completedAchievs++;
		}
		else
		{
			achiev_120_id = R.drawable.achiev_120_sv_scavenger_grey;
		}
		
		// Position 121, "achiev_121_rf_hammer". totalAchievs becomes 122.
		Boolean achiev_121_completed = false;
		achiev_121_completed = achievPrefs.getBoolean("achiev_121_rf_hammer", false);
		totalAchievs++;
		if (achiev_121_completed)
		{
			achiev_121_id = R.drawable.achiev_121_rf_hammer;
			completedAchievs++;
		}
		else
		{
			achiev_121_id = R.drawable.achiev_121_rf_hammer_grey;
		}
		
		// Position 122, "achiev_122_sv_stinger". totalAchievs becomes 123.
		Boolean achiev_122_completed = false;
		achiev_122_completed = achievPrefs.getBoolean("achiev_122_sv_stinger", false);
		totalAchievs++;
		if (achiev_122_completed)
		{
			achiev_122_id = R.drawable.achiev_122_sv_stinger;
			completedAchievs++;
		}
		else
		{
			achiev_122_id = R.drawable.achiev_122_sv_stinger_grey;
		}
		
		// Position 123, "achiev_123_rf_phantom". totalAchievs becomes 124.
		Boolean achiev_123_completed = false;
		achiev_123_completed = achievPrefs.getBoolean("achiev_123_rf_phantom", false);
		totalAchievs++;
		if (achiev_123_completed)
		{
			achiev_123_id = R.drawable.achiev_123_rf_phantom;
			completedAchievs++;
		}
		else
		{
			achiev_123_id = R.drawable.achiev_123_rf_phantom_grey;
		}
		
		// Position 124, "achiev_124_sv_cruiser". totalAchievs becomes 125.
		Boolean achiev_124_completed = false;
		achiev_124_completed = achievPrefs.getBoolean("achiev_124_sv_cruiser", false);
		totalAchievs++;
		if (achiev_124_completed)
		{
			achiev_124_id = R.drawable.achiev_124_sv_cruiser;
			completedAchievs++;
		}
		else
		{
			achiev_124_id = R.drawable.achiev_124_sv_cruiser_grey;
		}
		
		// Position 125, "achiev_125_pr_procyon", the last prefixed key. totalAchievs becomes 126.
		Boolean achiev_125_completed = false;
		achiev_125_completed = achievPrefs.getBoolean("achiev_125_pr_procyon", false);
		totalAchievs++;
		if (achiev_125_completed)
		{
			achiev_125_id = R.drawable.achiev_125_pr_procyon;
			completedAchievs++;
		}
		else
		{
			achiev_125_id = R.drawable.achiev_125_pr_procyon_grey;
		}
		
		// Position 126, the plain "achiev_126_confidence" key, distinct from the wave keys at 99
		// to 103. totalAchievs becomes 127.
		Boolean achiev_126_completed = false;
		achiev_126_completed = achievPrefs.getBoolean("achiev_126_confidence", false);
		totalAchievs++;
		if (achiev_126_completed)
		{
			achiev_126_id = R.drawable.achiev_126_confidence;
			completedAchievs++;
		}
		else
		{
			achiev_126_id = R.drawable.achiev_126_confidence_grey;
		}
		
		// Position 127, the last block. After it totalAchievs is exactly 128, and completedAchievs
		// is 128 only if every flag was true.
		Boolean achiev_127_completed = false;
		achiev_127_completed = achievPrefs.getBoolean("achiev_127_endless_mode", false);
		totalAchievs++;
		if (achiev_127_completed)
		{
			achiev_127_id = R.drawable.achiev_127_endless_mode;
			completedAchievs++;
		}
		else
		{
			achiev_127_id = R.drawable.achiev_127_endless_mode_grey;
		}
		
	    // Copies the 128 fields in index order, autoboxing each int to Integer. The order of this
	    // list, not the order of the blocks above, decides which image appears at which grid
	    // position.
	    imageIds = new Integer[] {
	    		
	    		achiev_0_id, achiev_1_id, achiev_2_id, achiev_3_id, achiev_4_id,
	            achiev_5_id, achiev_6_id, achiev_7_id, achiev_8_id, achiev_9_id, achiev_10_id, achiev_11_id,
	            achiev_12_id, achiev_13_id, achiev_14_id, achiev_15_id, achiev_16_id, achiev_17_id, 
	            achiev_18_id, achiev_19_id, achiev_20_id, achiev_21_id, achiev_22_id, achiev_23_id, 
	            achiev_24_id, achiev_25_id, achiev_26_id, achiev_27_id, achiev_28_id, achiev_29_id, 
	            achiev_30_id, achiev_31_id, achiev_32_id, achiev_33_id, achiev_34_id, achiev_35_id, 
	            achiev_36_id, achiev_37_id, achiev_38_id, achiev_39_id, achiev_40_id, achiev_41_id, 
	            achiev_42_id, achiev_43_id, achiev_44_id, achiev_45_id, achiev_46_id, achiev_47_id, 
	            achiev_48_id, achiev_49_id, achiev_50_id, achiev_51_id, achiev_52_id, achiev_53_id, 
	            achiev_54_id, achiev_55_id, achiev_56_id, achiev_57_id, achiev_58_id, achiev_59_id, 
	            achiev_60_id, achiev_61_id, achiev_62_id, achiev_63_id, achiev_64_id, achiev_65_id, 
	            achiev_66_id, achiev_67_id, achiev_68_id, achiev_69_id, achiev_70_id, achiev_71_id, 
	            achiev_72_id, achiev_73_id, achiev_74_id, achiev_75_id, achiev_76_id, achiev_77_id, 
	            achiev_78_id, achiev_79_id, achiev_80_id, achiev_81_id, achiev_82_id, achiev_83_id, 
	            achiev_84_id, achiev_85_id, achiev_86_id, achiev_87_id, achiev_88_id, achiev_89_id, 
	            achiev_90_id, achiev_91_id, achiev_92_id, achiev_93_id, achiev_94_id, achiev_95_id, 
	            achiev_96_id, achiev_97_id, achiev_98_id, achiev_99_id, achiev_100_id, achiev_101_id, 
	            achiev_102_id, achiev_103_id, achiev_104_id, achiev_105_id, achiev_106_id, achiev_107_id, 
	            achiev_108_id, achiev_109_id, achiev_110_id, achiev_111_id, achiev_112_id, achiev_113_id, 
	            achiev_114_id, achiev_115_id, achiev_116_id, achiev_117_id, achiev_118_id, achiev_119_id, 
	            achiev_120_id, achiev_121_id, achiev_122_id, achiev_123_id, achiev_124_id, achiev_125_id, 
	            achiev_126_id, achiev_127_id
	    };
	    
	    // Reopens the same "achievements" file. The count keys sit beside the achievement flags,
	    // so their names must not match any of the "achiev_" keys read above.
	    SharedPreferences.Editor prefsEditor = context.getSharedPreferences("achievements", Context.MODE_PRIVATE).edit();
	    // Always stores 128, because the counter rose once per block.
	    prefsEditor.putInt("totalAchievs", totalAchievs);
	    // Stores a value from 0 to 128. For example, three true flags store 3.
	    prefsEditor.putInt("completedAchievs", completedAchievs);
	    // commit writes synchronously on the thread that builds the adapter and returns a boolean,
	    // which is not read here. If the write does not go through, the previously stored counts
	    // stay in the file.
	    prefsEditor.commit();
	}
}
