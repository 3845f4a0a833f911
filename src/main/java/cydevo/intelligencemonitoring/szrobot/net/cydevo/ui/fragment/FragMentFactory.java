/*
 * Maps pager positions 0, 1 and 2 to new Warn, Project and Control fragments; any other position
 * gives null.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.ui.fragment;

import android.support.v4.app.Fragment;

public class FragMentFactory {
	public static Fragment create(int position) {
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			 fragment = new WarnFragment();
			 break;
		case 1:
			 fragment = new ProjectFragment();
			 break;
		case 2:
			 fragment = new ControlFragment();
			 break;
		}

		return fragment;
	}

}
