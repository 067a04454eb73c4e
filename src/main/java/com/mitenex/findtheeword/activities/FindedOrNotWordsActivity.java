/*
 * Lists the words passed in the starting intent, one per row. FINDED_OR_NOT picks the known or the
 * not-known list, and IS_DIC_OPENED adds each meaning after a dash, so Word("erik", "plum") shows
 * as "erik - plum". Both flags default to false.
 */
package com.mitenex.findtheeword.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.mitenex.findtheeword.model.Word;

import java.util.ArrayList;
import java.util.List;

public class FindedOrNotWordsActivity extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		boolean finded = getIntent().getBooleanExtra("FINDED_OR_NOT", false);
		boolean isDicOpened = getIntent().getBooleanExtra("IS_DIC_OPENED", false);
		ArrayList<Word> words = (ArrayList<Word>)getIntent().getSerializableExtra(finded ? "KNOW_WORDS_LIST" : "CANNOT_KNOW_WORDS_LIST");
		List<String> lines = new ArrayList<String>();
		for (Word word : words)
		{
			lines.add(isDicOpened ? word.getWord() + " - " + word.getMeaning() : word.getWord());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}
}
