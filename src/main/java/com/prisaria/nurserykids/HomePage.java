/*
 * Builds the home menu, whose buttons each carry a tag naming a page to open. A tap is acted on
 * only while the activity records the home page as current. The tag then chooses the fragment, the
 * back stack is emptied, and the new page replaces the container's content with one back stack
 * entry named by that tag, which is also stored as the activity's currentFragmentTag.
 */
package com.prisaria.nurserykids;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class HomePage extends Fragment {


    public HomePage() {
        // Required empty public constructor
    }

    public void changeFragment(View v)
    {
        Fragment f;
        // The tags alphabets and alphabetsWithSpellings pick their pages; any other tag falls back
        // to a new home page.
        String tag =  v.getTag().toString();
        if(tag.equals("alphabets"))
        {
            f = new Alphabets();
        }
        else if(tag.equals("alphabetsWithSpellings"))
        {
            f = new AlphabetsWithSpelling();
        }
        else
        {
            f = new HomePage();
        }

        //Clear the Backstack and add the next fragment
        FragmentManager fragManager = getActivity().getSupportFragmentManager();
        // Requests one pop per entry counted, so the new page is pushed onto an emptied stack and
        // Back returns to the home page beneath it.
        for(int i = 0; i < fragManager.getBackStackEntryCount(); i++)
            fragManager.popBackStack();

        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        fragTransaction.replace(R.id.fragment_place, f);
        // Setting the tag here blocks further menu taps until the back stack listener in
        // MainActivity sees a HomePage again and resets the tag to HOME.
        fragTransaction.addToBackStack(tag);
        ((MainActivity) getActivity()).currentFragmentTag = tag;

        fragTransaction.commit();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        LinearLayout mainButtons = rootView.findViewById(R.id.mainPageButtonsContainer);

        //Activate button listener
        for(int i = 0; i < mainButtons.getChildCount(); i++)
        {
            Button b = (Button) mainButtons.getChildAt(i);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity ma = (MainActivity) getActivity();
                    // Ignores taps unless the activity says home is current, so a second tap
                    // during the transition does not open another page.
                    if(ma.currentFragmentTag.equals("HOME"))
                        changeFragment(v);
                }
            });
        }

        return rootView;
    }
}
