/*
 * Immutable word and meaning pair, serializable so that lists of it travel in intents and bundles.
 */
package com.mitenex.findtheeword.model;

import java.io.Serializable;

public class Word implements Serializable
{
	private final String word;
	private final String meaning;

	public Word(String word, String meaning)
	{
		this.word = word;
		this.meaning = meaning;
	}

	public String getWord()
	{
		return word;
	}

	public String getMeaning()
	{
		return meaning;
	}
}
