/*
 * Serializable record of one finished game: its word length, score, count of played games and
 * score list, passed in bundles between screens and saved per word length.
 */
package com.mitenex.findtheeword.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Game implements Serializable
{
	private int letterNum;
	private int score;
	private int countPlayedGame;
	private List<Integer> listLastTenScore;

	public int getLetterNum()
	{
		return letterNum;
	}

	public void setLetterNum(int letterNum)
	{
		this.letterNum = letterNum;
	}

	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	public int getCountPlayedGame()
	{
		return countPlayedGame;
	}

	public void setCountPlayedGame(int countPlayedGame)
	{
		this.countPlayedGame = countPlayedGame;
	}

	/**
	 * Best first; a player with no scores yet has ten zeros.
	 */
	public List<Integer> getListLastTenScore()
	{
		// Made on first use, so a Game given no list, or given null, still returns one; the live
		// list comes back, so edits change this Game.
		if(listLastTenScore == null){
			listLastTenScore = new ArrayList<Integer>(Collections.nCopies(10, 0));
		}
		return listLastTenScore;
	}

	public void setListLastTenScore(List<Integer> listLastTenScore)
	{
		this.listLastTenScore = listLastTenScore;
	}
}
