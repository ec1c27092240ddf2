package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import java.util.LinkedList;

/*
 * Wave-mode achievement checks: the first time a ship class finishes a wave
 * milestone, the achievement is stored and a dialogue is queued.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable {

    /**
     * Context handed to every queued Dialogue. The preferences themselves are read through this
     * Activity, not through this field.
     */
    Context gameContext;
    /**
     * Each checkWaveModeAchievs_ method compares this with one exact, case-sensitive value such as
     * "pr_frigate". It is only read after the wave string matches, so a null here throws only on a
     * milestone wave.
     */
    public String playershipType;
    public GridMap map;
    /**
     * Unlocks append to the tail, so dialogues queue in the same order the blocks below run.
     */
    public LinkedList<Dialogue> dialogueList;

    /**
     * Frigate wave checks for "pr_frigate". Only the exact strings "wave_1", "wave_5", "wave_10",
     * "wave_15" and "wave_20" do anything, and the match is case-sensitive, so "Wave_5" or
     * "wave_3" falls through every block. Since i can equal at most one of them, a call unlocks at
     * most one frigate achievement, plus the any-class wave 20 one below. A null i throws
     * NullPointerException at the first check.
     */
    public void checkWaveModeAchievs_Frigate(String i){

        // 24. Finish wave 1 using the Lacaille class frigate
        if(i.equals("wave_1")&&(playershipType.equals("pr_frigate"))){
            // Mode 0 is Context.MODE_PRIVATE. Every check in this class shares the "achievements"
            // file, so each key must be unique across all ship classes. Renaming a key leaves the
            // old flag behind, and the achievement unlocks again for players who already had it.
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            // A missing key reads as false, so on a fresh install every achievement starts locked.
            boolean achievCheck = achievements.getBoolean("achiev_24_wave_1_frigate",false);
            // The stored flag makes this fire once. A second call with the same wave and ship
            // reads true and queues nothing.
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_24_wave_1_frigate",true);
                // commit() writes synchronously, so the flag is saved before the dialogue is
                // queued. If the game stops before the dialogue shows, the achievement is still
                // kept.
                editor.commit();

                // The dialogue gets the same string as the preference key; every block in this
                // class pairs them this way.
                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_24_wave_1_frigate",
                                "FINISH WAVE 1 WITH THE LACAILLE CLASS FRIGATE");
                // Queued, not shown here; the achievement is already stored by this point.
                dialogueList.add(achievDialogue);

            }
        }

        // 25. Finish wave 5 using the Lacaille class frigate
        if(i.equals("wave_5")&&(playershipType.equals("pr_frigate"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_25_wave_5_frigate",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_25_wave_5_frigate",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_25_wave_5_frigate",
                                "FINISH WAVE 5 WITH THE LACAILLE CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 26. Finish wave 10 using the Lacaille class frigate
        if(i.equals("wave_10")&&(playershipType.equals("pr_frigate"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_26_wave_10_frigate",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_26_wave_10_frigate",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_26_wave_10_frigate",
                                "FINISH WAVE 10 WITH THE LACAILLE CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 27. Finish wave 15 using the Lacaille class frigate
        if(i.equals("wave_15")&&(playershipType.equals("pr_frigate"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_27_wave_15_frigate",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_27_wave_15_frigate",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_27_wave_15_frigate",
                                "FINISH WAVE 15 WITH THE LACAILLE CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 28. Finish wave 20 using the Lacaille class frigate
        if(i.equals("wave_20")){
            // The ship type is tested in its own nested if, not joined with &&, so the any-class
            // block after it still runs for every ship when i is "wave_20".
            if(playershipType.equals("pr_frigate")){
                SharedPreferences achievements = getSharedPreferences("achievements", 0);
                boolean achievCheck = achievements.getBoolean("achiev_28_wave_20_frigate",false);
                if(!achievCheck){
                    // unlock
                    SharedPreferences.Editor editor = achievements.edit();
                    editor.putBoolean("achiev_28_wave_20_frigate",true);
                    editor.commit();

                    Dialogue achievDialogue = new Dialogue
                            (map,gameContext,"achiev_28_wave_20_frigate",
                                    "FINISH WAVE 20 WITH THE LACAILLE CLASS FRIGATE");
                    dialogueList.add(achievDialogue);

                }
            }

            // Finish wave 20 with any class
            {
                // No ship-type test here. This unlocks whenever this method receives "wave_20",
                // whatever playershipType holds, and only through this method; the other ship
                // methods have no such block. For a frigate both dialogues are queued, the frigate
                // one first.
                SharedPreferences achievements = getSharedPreferences("achievements", 0);
                boolean achievCheck = achievements.getBoolean("achiev_109_selfish_sister",false);
                if(!achievCheck){
                    // unlock
                    SharedPreferences.Editor editor = achievements.edit();
                    editor.putBoolean("achiev_109_selfish_sister",true);
                    // Written like the others, so it also unlocks only once, no matter how many
                    // ship classes later reach wave 20 through this method.
                    editor.commit();

                    Dialogue achievDialogue = new Dialogue
                            (map,gameContext,"achiev_109_selfish_sister",
                                    "FINISH WAVE 20: UNLOCKED THE SELFISH SISTER");
                    dialogueList.add(achievDialogue);

                }
            }

        }
    }

    /**
     * Same pattern for "rf_hammer": five milestone strings, each unlocked once per preference
     * store. There is no any-class block, so "wave_20" here unlocks only the hammer achievement.
     */
    public void checkWaveModeAchievs_Hammer(String i){

        // 74. Finish wave 1 using the Majestic Hammer
        if(i.equals("wave_1")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_74_wave_1_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_74_wave_1_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_74_wave_1_hammer",
                                "FINISH WAVE 1 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 75. Finish wave 5 using the Majestic Hammer
        if(i.equals("wave_5")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_75_wave_5_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_75_wave_5_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_75_wave_5_hammer",
                                "FINISH WAVE 5 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 76. Finish wave 10 using the Majestic Hammer
        if(i.equals("wave_10")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_76_wave_10_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_76_wave_10_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_76_wave_10_hammer",
                                "FINISH WAVE 10 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 77. Finish wave 15 using the Majestic Hammer
        if(i.equals("wave_15")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_77_wave_15_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_77_wave_15_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_77_wave_15_hammer",
                                "FINISH WAVE 15 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }

        // 78. Finish wave 20 using the Majestic Hammer
        if(i.equals("wave_20")&&(playershipType.equals("rf_hammer"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_78_wave_20_hammer",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_78_wave_20_hammer",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_78_wave_20_hammer",
                                "FINISH WAVE 20 WITH THE MAJESTIC HAMMER");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * Checks for "vc_guard", keys 59 to 63. Every block tests the type, so a call with any other
     * ship type changes nothing.
     */
    public void checkWaveModeAchievs_Guard(String i){

        // 59. Finish wave 1 using the Guardian class frigate
        if(i.equals("wave_1")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_59_wave_1_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_59_wave_1_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_59_wave_1_guard",
                                "FINISH WAVE 1 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 60. Finish wave 5 using the Guardian class frigate
        if(i.equals("wave_5")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_60_wave_5_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_60_wave_5_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_60_wave_5_guard",
                                "FINISH WAVE 5 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 61. Finish wave 10 using the Guardian class frigate
        if(i.equals("wave_10")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_61_wave_10_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_61_wave_10_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_61_wave_10_guard",
                                "FINISH WAVE 10 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 62. Finish wave 15 using the Guardian class frigate
        if(i.equals("wave_15")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_62_wave_15_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_62_wave_15_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_62_wave_15_guard",
                                "FINISH WAVE 15 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 63. Finish wave 20 using the Guardian class frigate
        if(i.equals("wave_20")&&(playershipType.equals("vc_guard"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_63_wave_20_guard",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_63_wave_20_guard",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_63_wave_20_guard",
                                "FINISH WAVE 20 WITH THE GUARDIAN CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * The type string and keys are spelled "harrasser" with a double r, while the messages say
     * HARASSER. Type values and stored keys are matched exactly, so this spelling must stay as it
     * is or saved flags stop being found.
     */
    public void checkWaveModeAchievs_Harrasser(String i){

        // 54. Finish wave 1 using the Harasser class picket
        if(i.equals("wave_1")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_54_wave_1_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_54_wave_1_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_54_wave_1_harrasser",
                                "FINISH WAVE 1 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 55. Finish wave 5 using the Harasser class picket
        if(i.equals("wave_5")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_55_wave_5_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_55_wave_5_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_55_wave_5_harrasser",
                                "FINISH WAVE 5 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 56. Finish wave 10 using the Harasser class picket
        if(i.equals("wave_10")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_56_wave_10_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_56_wave_10_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_56_wave_10_harrasser",
                                "FINISH WAVE 10 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 57. Finish wave 15 using the Harasser class picket
        if(i.equals("wave_15")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_57_wave_15_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_57_wave_15_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_57_wave_15_harrasser",
                                "FINISH WAVE 15 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }

        // 58. Finish wave 20 using the Harasser class picket
        if(i.equals("wave_20")&&(playershipType.equals("vc_harrasser"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_58_wave_20_harrasser",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_58_wave_20_harrasser",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_58_wave_20_harrasser",
                                "FINISH WAVE 20 WITH THE HARASSER CLASS PICKET");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * Checks for "pr_nova", keys 44 to 48. As in the other ship methods, each milestone string
     * matches at most one block.
     */
    public void checkWaveModeAchievs_Nova(String i){

        // 44. Finish wave 1 using the Nova class frigate
        if(i.equals("wave_1")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_44_wave_1_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_44_wave_1_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_44_wave_1_nova",
                                "FINISH WAVE 1 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 45. Finish wave 5 using the Nova class frigate
        if(i.equals("wave_5")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_45_wave_5_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_45_wave_5_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_45_wave_5_nova",
                                "FINISH WAVE 5 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 46. Finish wave 10 using the Nova class frigate
        if(i.equals("wave_10")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_46_wave_10_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_46_wave_10_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_46_wave_10_nova",
                                "FINISH WAVE 10 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }

        // 47. Finish wave 15 using the Nova class frigate
        if(i.equals("wave_15")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_47_wave_15_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_47_wave_15_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_47_wave_15_nova",
                                "FINISH WAVE 15 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);
            }
        }

        // 48. Finish wave 20 using the Nova class frigate
        if(i.equals("wave_20")&&(playershipType.equals("pr_nova"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_48_wave_20_nova",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_48_wave_20_nova",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_48_wave_20_nova",
                                "FINISH WAVE 20 WITH THE NOVA CLASS FRIGATE");
                dialogueList.add(achievDialogue);

            }
        }
    }

    /**
     * Checks for "rf_decree", keys 69 to 73. Wave numbers between milestones, such as "wave_7",
     * pass through every block unchanged.
     */
    public void checkWaveModeAchievs_Decree(String i){

        // 69. Finish wave 1 using the Decree class picket
        if(i.equals("wave_1")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_69_wave_1_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_69_wave_1_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_69_wave_1_decree",
                                "FINISH WAVE 1 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 70. Finish wave 5 using the Decree class picket
        if(i.equals("wave_5")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_70_wave_5_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_70_wave_5_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_70_wave_5_decree",
                                "FINISH WAVE 5 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 71. Finish wave 10 using the Decree class picket
        if(i.equals("wave_10")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_71_wave_10_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_71_wave_10_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_71_wave_10_decree",
                                "FINISH WAVE 10 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 72. Finish wave 15 using the Decree class picket
        if(i.equals("wave_15")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_72_wave_15_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_72_wave_15_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_72_wave_15_decree",
                                "FINISH WAVE 15 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }

        // 73. Finish wave 20 using the Decree class picket
        if(i.equals("wave_20")&&(playershipType.equals("rf_decree"))){
            SharedPreferences achievements = getSharedPreferences("achievements", 0);
            boolean achievCheck = achievements.getBoolean("achiev_73_wave_20_decree",false);
            if(!achievCheck){
                // unlock
                SharedPreferences.Editor editor = achievements.edit();
                editor.putBoolean("achiev_73_wave_20_decree",true);
                editor.commit();

                Dialogue achievDialogue = new Dialogue
                        (map,gameContext,"achiev_73_wave_20_decree",
                                "FINISH WAVE 20 WITH THE DECREE CLASS PICKET");
                dialogueList.add(achievDialogue);
            }
        }
    }
}
