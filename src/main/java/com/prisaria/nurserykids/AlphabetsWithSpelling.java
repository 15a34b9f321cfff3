/*
 * Shows one letter at a time with two example objects, each with a picture and a capitalised
 * caption, and plays a spelled sound for the letter. A single index, position, selects entries
 * from three parallel arrays. The next and previous arrows move it by one within 0 to 25, hide the
 * arrow at either end, and call setAlphabet to refresh the views and replay the letter sound.
 * Tapping a letter replays the spelled sound, and tapping a picture plays the sound named after
 * that object. One MediaPlayer is shared; it is created playing the first letter's sound when the
 * view is built and released on detach.
 */
package com.prisaria.nurserykids;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AlphabetsWithSpelling extends Fragment {

    /**
     * Letters in order; alphabet[i] pairs with itemList1[i] and itemList2[i], so all three arrays
     * must stay the same length.
     */
    String [] alphabet = {"a", "b", "c", "d", "e", "f", "g",
            "h", "i", "j", "k", "l", "m", "n", "o","p", "q",
            "r", "s", "t","u", "v", "w", "x", "y", "z" };

    /**
     * First example object per letter; each name is also a drawable and a raw sound resource name.
     */
    String [] itemList1 = {"apple", "bat", "cat", "dog", "egg", "frog",
            "goat", "hen", "ink", "juice", "king", "lamp", "mango",
            "nest", "ox", "pig", "queen", "rose", "sun", "tiger",
            "umbrella", "violin", "well", "xray", "yacht", "zoo"};

    /**
     * Second example object per letter, used the same way as itemList1.
     */
    String[] itemList2 = {"ant", "ball", "cup", "deer", "elephant", "fish",
            "grapes", "hat", "icecream", "jeep", "kite", "lion", "monkey",
            "net", "orange", "parrot", "quail","rat","sunflower", "tree",
            "unicorn", "vegetable", "wolf", "xylophone", "yak", "zebra"};

    MediaPlayer mPlayer;

    /**
     * Index of the letter on screen, kept between 0 and alphabet.length - 1 by the two navigation
     * methods.
     */
    int position = 0;

    public AlphabetsWithSpelling() {
    }

    public void nextAlphabet(View v) {

        // At the last index (25) the call does nothing, so repeated taps cannot run past z.
        if(position >= alphabet.length - 1)
            return;
        else
            position++;

        // Reaching z hides the next arrow; any other index shows both arrows, which also brings
        // back previous after leaving a.
        if(position == alphabet.length - 1)
        {
            View nextView = getView().findViewById(R.id.next);
            nextView.setVisibility(View.INVISIBLE);
        }
        else
        {
            View nextView = getView().findViewById(R.id.next);
            nextView.setVisibility(View.VISIBLE);
            View previousView = getView().findViewById(R.id.previous);
            previousView.setVisibility(View.VISIBLE);
        }

        setAlphabet(v);
    }

    public void previousAlphabet(View v)
    {
        // At index 0 the call is ignored, so the index never goes negative.
        if(position <= 0)
            return;
        else
            position--;

        // Landing on a hides the previous arrow; any other index makes both arrows visible again.
        if(position == 0)
        {
            View previousView = getView().findViewById(R.id.previous);
            previousView.setVisibility(View.INVISIBLE);
        }
        else
        {
            View nextView = getView().findViewById(R.id.next);
            nextView.setVisibility(View.VISIBLE);
            View previousView = getView().findViewById(R.id.previous);
            previousView.setVisibility(View.VISIBLE);
        }

        setAlphabet(v);
    }

    /**
     * Redraws the whole page from position and replays the letter sound; it reads views through
     * getView, so it must run only after onCreateView has returned.
     */
    public void setAlphabet(View v)
    {
        Button capitalLetter = getView().findViewById(R.id.capitalLetter);
        Button smallLetter = getView().findViewById(R.id.smallLetter);
        ImageView item1 = getView().findViewById(R.id.item1);
        ImageView item2 = getView().findViewById(R.id.item2);
        TextView text1 = getView().findViewById(R.id.itemText1);
        TextView text2 = getView().findViewById(R.id.itemText2);

        // Both letter buttons receive the same entry, alphabet[position].
        capitalLetter.setText(alphabet[position]);
        smallLetter.setText(alphabet[position]);

        // Capitalises only the first character for the caption, so apple becomes Apple; the
        // drawable lookup below still uses the lower-case name.
        String itemName1 = itemList1[position].substring(0,1).toUpperCase() + itemList1[position].substring(1);
        text1.setText(itemName1);
        String itemName2 = itemList2[position].substring(0,1).toUpperCase() + itemList2[position].substring(1);
        text2.setText(itemName2);

        int imageId = getResources().getIdentifier(itemList1[position], "drawable", getActivity().getPackageName());
        item1.setImageResource(imageId);
        imageId = getResources().getIdentifier(itemList2[position], "drawable", getActivity().getPackageName());
        item2.setImageResource(imageId);

        // Sound names are the letter followed by spell, so position 0 plays the raw resource
        // aspell.
        String soundName = alphabet[position] + "spell";
        int soundId = getResources().getIdentifier(soundName, "raw", getActivity().getPackageName());

        // Stops and frees the previous player before starting a new one, keeping at most one sound
        // playing.
        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(getActivity(), soundId);
        mPlayer.start();
    }

    public void alphabetLetterClicked(View v)
    {
        // Replays the same spelled sound that setAlphabet plays, without changing any view.
        String soundName = alphabet[position] + "spell";
        int soundId = getResources().getIdentifier(soundName, "raw", getActivity().getPackageName());

        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(getActivity(), soundId);
        mPlayer.start();
    }

    public void itemOneClicked(View v)
    {
        // Object sounds share their names with the drawables, so tapping the first picture for b
        // plays the raw resource bat.
        String soundName = itemList1[position];
        int soundId = getResources().getIdentifier(soundName , "raw", getActivity().getPackageName());

        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(getActivity(), soundId);
        mPlayer.start();
    }

    public void itemTwoClicked(View v)
    {
        // Works like itemOneClicked but reads itemList2, so the second picture for b plays ball.
        String soundName = itemList2[position];
        int soundId = getResources().getIdentifier(soundName, "raw", getActivity().getPackageName());

        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(getActivity(), soundId);
        mPlayer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alphabets_with_spelling, container, false);

        Button capitalLetter = rootView.findViewById(R.id.capitalLetter);
        capitalLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alphabetLetterClicked(v);
            }
        });

        Button smallLetter = rootView.findViewById(R.id.smallLetter);
        smallLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alphabetLetterClicked(v);
            }
        });

        ImageView item1 = rootView.findViewById(R.id.item1);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOneClicked(v);
            }
        });

        ImageView item2 = rootView.findViewById(R.id.item2);
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemTwoClicked(v);
            }
        });

        ImageView nextAlphabet = rootView.findViewById(R.id.next);
        nextAlphabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextAlphabet(v);
            }
        });

        ImageView previousAlphabet = rootView.findViewById(R.id.previous);
        previousAlphabet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousAlphabet(v);
            }
        });

        ImageView navHome = rootView.findViewById(R.id.navToHome);
        navHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home arrow asks the hosting activity to rebuild the home page; this cast
                // needs the fragment to be hosted by MainActivity.
                MainActivity ma = (MainActivity) getActivity();
                ma.navigateToHome(v);
            }
        });

        // Plays the sound for the current letter as soon as the view is built; position starts at
        // 0, so a new fragment plays aspell.
        String soundName = alphabet[position] + "spell";
        int soundId = getResources().getIdentifier(soundName, "raw", getActivity().getPackageName());
        mPlayer = MediaPlayer.create(getActivity(), soundId);
        mPlayer.start();

        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Stops and releases whatever sound is still playing when the fragment leaves its
        // activity.
        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }
}
