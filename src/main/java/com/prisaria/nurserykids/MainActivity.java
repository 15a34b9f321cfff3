package com.prisaria.nurserykids;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends AppCompatActivity   {

    /**
     * "HOME" while the home page is shown, otherwise the tag of the opened section. HomePage
     * ignores button clicks unless this is "HOME".
     */
    String currentFragmentTag = "HOME";

    /**
     * Clears the back stack and shows a fresh HomePage, resetting the tag so the menu buttons work
     * again.
     */
    public void navigateToHome(View v)
    {
        Fragment f = new HomePage();
        //Clear the Backstack and add the next fragment
        FragmentManager fragManager = getSupportFragmentManager();
        for(int i = 0; i < fragManager.getBackStackEntryCount(); i++)
            fragManager.popBackStack();

        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        fragTransaction.replace(R.id.fragment_place, f);
        fragTransaction.addToBackStack("home");
        currentFragmentTag = "HOME";
        fragTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Make the app full screen --> hide both action bar and notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getSupportActionBar returns null when there is no action bar. Hiding it is then skipped.
        try {
            this.getSupportActionBar().hide();
        }
        catch (NullPointerException e){e.printStackTrace();}
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // requestWindowFeature must run before this call, because requesting a feature after the
        // content is set throws.
        setContentView(R.layout.activity_main);

        //Show the home page at start, with no back stack entry so Back from it leaves the app
        if(savedInstanceState == null)
        {
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            fragTransaction.add(R.id.fragment_place, new HomePage());
            fragTransaction.commit();
        }

        //Create a listener for back stack change
        //Reset the current fragment tag when the user is back on the HOME page
        FragmentManager fragMan = getSupportFragmentManager();
        fragMan.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentById(R.id.fragment_place);
                // Going back to the home page resets the tag, which lets the menu buttons open
                // sections again.
                if (fragment instanceof HomePage)
                {
                    currentFragmentTag = "HOME";
                }
            }
        });
    }


}
