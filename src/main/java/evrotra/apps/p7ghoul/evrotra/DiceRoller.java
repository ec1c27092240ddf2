/*
 * Rolls a number of dice with a given number of sides using one shared Random, returning either
 * each face or just the sum. Defaults (one twenty-sided die unless the constructor says otherwise)
 * drive the no-argument rolls. The two-argument rolls use the given counts without touching the
 * defaults. Every roll overwrites the stored previous total, which getPreviousTotal reports.
 */
package evrotra.apps.p7ghoul.evrotra;

import java.util.Random;

public class DiceRoller {
	private int defaultDice;
	private int defaultSides;
	private String name;
	private Random ranGen;
	private int prevTotal;
	
	public DiceRoller() {
		defaultDice = 1;
		defaultSides = 20;
		name = "default_diceroller";
		ranGen = new Random();
		prevTotal = 0;
	}
	
	public DiceRoller(int dice, int sides) {
		name = "default_diceroller";
		defaultDice = dice;
		defaultSides = sides;
		ranGen = new Random();
		prevTotal = 0;
	}
	
	public DiceRoller(String name) {
		defaultDice = 1;
		defaultSides = 20;
		this.name = name;
		ranGen = new Random();
		prevTotal = 0;
	}
	
	public DiceRoller(String name, int dice, int sides) {
		this.name = name;
		defaultDice = dice;
		defaultSides = sides;
		ranGen = new Random();
		prevTotal = 0;
	}
	
	public int getDefaultDice() {
		return defaultDice;
	}
	
	public int getDefaultSides() {
		return defaultSides;
	}
	
	public String getName() {
		return name;
	}
	
	public int getPreviousTotal() {
		return prevTotal;
	}
	
	/**
	 * Each face is nextInt(sides)+1, so it falls in 1..sides; e.g. 3 dice of 6 sides could give
	 * {2,6,1} and store 9. A sides value of zero or less makes nextInt throw, and a negative dice
	 * count fails when the array is created.
	 */
	public int[] rollResults() {
		int total = 0;
		int[] results = new int[defaultDice];
		
		for(int i = 0; i < defaultDice; i++) {
			results[i] = ranGen.nextInt(defaultSides) + 1;
			total += results[i];
		}
		// set the previous total to the current total
		prevTotal = total;
		return results;
	}
	
	public int[] rollResults(int dice, int sides) {
		int total = 0;
		int[] results = new int[dice];
		
		for(int i = 0; i < dice; i++) {
			results[i] = ranGen.nextInt(sides) + 1;
			total += results[i];
		}
		// set the previous total to the current total
		prevTotal = total;
		return results;
	}
	
	/**
	 * Same roll as rollResults, but only the sum is kept. With zero or fewer dice the loop doesn't
	 * run and 0 becomes the previous total.
	 */
	public int rollTotal() {
		int total = 0;
		
		for(int i = 0; i < defaultDice; i++) {
			total += ranGen.nextInt(defaultSides) + 1;
		}
		// set the previous total to the current total
		prevTotal = total;
		return total;
	} 
	
	public int rollTotal(int dice, int sides) {
		int total = 0;
		
		for(int i = 0; i < dice; i++) {
			total += ranGen.nextInt(sides) + 1;
		}
		// set the previous total to the current total
		prevTotal = total;
		return total;
	}
	
	public void setDefaultDice(int dice) {
		defaultDice = dice;
	}
	
	public void setDefaultSides(int sides) {
		defaultSides = sides;
	}
	
	/**
	 * Replaces the generator with a fresh unseeded Random; the previous total and the defaults are
	 * kept.
	 */
	public void setNewSeed() {
		ranGen = new Random();
	}
}
