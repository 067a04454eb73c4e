/*
 * Keeps one process-wide list of Button views on the Application object. Both the getter and
 * addButton create the list on first use, so getButtonList never returns null, even after
 * setButtonList was given null.
 */
package com.mitenex.findtheeword.app;

import android.app.Application;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class App extends Application
{
	private List<Button> buttonList;
	
	public List<Button> getButtonList()
	{
		if(buttonList == null){
			buttonList = new ArrayList<Button>();
		}
		return buttonList;
	}

	public void setButtonList(List<Button> buttonList)
	{
		this.buttonList = buttonList;
	}
	
	public void addButton(Button button){
		if(buttonList == null){
			buttonList = new ArrayList<Button>();
		}
		buttonList.add(button);
	}
	
	
}
