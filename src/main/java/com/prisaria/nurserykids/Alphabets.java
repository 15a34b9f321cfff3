/*
 * Shows the alphabet as a paged grid of image tiles. Each tile's tag plus the page offset picks a
 * letter, and tapping a tile plays that letter's sound and swaps its picture for an object that
 * starts with the letter. A second tap on the same tile swaps it back. Next and previous buttons,
 * and horizontal swipes on the outer layout, move the offset by one grid's worth of tiles and
 * redraw the tiles as plain letters. Images and sounds are looked up by name in the package's
 * drawable and raw resources, and one shared MediaPlayer is replaced on each tap.
 */
package com.prisaria.nurserykids;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Alphabets extends Fragment {


    /**
     * Letter names double as resource names: each entry is used as both a raw sound and a
     * drawable, and index i must line up with things[i].
     */
    String []alphabets = {"a", "b", "c", "d", "e", "f", "g",
            "h", "i", "j", "k", "l", "m", "n", "o","p", "q",
            "r", "s", "t","u", "v", "w", "x", "y", "z"
    };

    /**
     * Object names, one per letter and parallel to alphabets; things[counter] is the drawable
     * shown when a tile is flipped.
     */
    String []things = {"apple", "bus", "car", "dog", "egg", "fish", "goat",
            "hat", "igloo", "jeep", "kangaroo", "lamp","mango", "net", "ox",
            "peacock", "queen", "rabbit", "snake", "train","umbrella", "vegetable",
            "well", "xray", "yoga", "zoo"};

    /**
     * Holds the one sound currently playing; null until the first tap.
     */
    MediaPlayer mPlayer;

    /**
     * Index into alphabets of the first tile on the visible page; it only changes in steps of the
     * grid's child count.
     */
    int position = 0;
    /**
     * Alphabet index of the tile now showing its object picture, or -1 when the tiles on screen
     * show letters.
     */
    int lastClickedCounter = -1;

    public Alphabets() {
        // Required empty public constructor
    }

    public void alphabetClicked(View v)
    {
        v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up));

        // The tag is the tile's slot within the grid, so the absolute letter index is slot plus
        // page offset; with 9 tiles per page, slot 2 on the second page gives 2 + 9 = 11, the
        // letter l.
        int counter = (Integer.parseInt(v.getTag().toString()) + position);

        int soundId = getResources().getIdentifier(alphabets[counter], "raw", getActivity().getPackageName());
        // Stops and frees the previous sound first, so taps in quick succession do not overlap.
        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(getActivity(), soundId);
        mPlayer.start();

        //change image to object name
        ImageView iv = (ImageView) v;
        int imageId;
        // A tile other than the flipped one shows its object; tapping the flipped tile again
        // restores its letter.
        if(lastClickedCounter != counter)
        {
            imageId = getResources().getIdentifier(things[counter], "drawable", getActivity().getPackageName());
        }
        else
            imageId = getResources().getIdentifier(alphabets[counter], "drawable", getActivity().getPackageName());

        iv.setImageResource(imageId);

        // change the image of last clicked alphabet to actual alphabet
        GridLayout grid = getView().findViewById(R.id.alphabetGridLayout);
        // The previously flipped tile is reset only when it differs from this tap and its index
        // falls inside the visible range [position, position + child count), because getChildAt
        // needs a slot on this page.
        if(lastClickedCounter != counter && lastClickedCounter >= 0 && position <= lastClickedCounter && position + grid.getChildCount() > lastClickedCounter)
        {
            iv = (ImageView) grid.getChildAt(lastClickedCounter - position);
            if(iv != null)
                iv.setImageResource(getResources().getIdentifier(alphabets[lastClickedCounter], "drawable", getActivity().getPackageName()));
        }

        // Records this tile as flipped, or clears the record when the same tile was tapped twice,
        // so the next tap flips it again.
        if(lastClickedCounter != counter)
            lastClickedCounter = counter;
        else
            lastClickedCounter = -1;

    }


    public void navToNext(View v ) {


        GridLayout grid = getView().findViewById(R.id.alphabetGridLayout);

        // Advances only if the new offset does not pass the array length; with 9 tiles the offsets
        // run 0, 9, 18, and a further step to 27 is refused.
        if(position + grid.getChildCount() <= alphabets.length)
            position += grid.getChildCount();
        else
            return;
        // The page is redrawn with letters only, so no tile stays flipped.
        lastClickedCounter = -1;

        ImageView iv;

        for(int i = 0; i < grid.getChildCount(); i++)
        {
            iv = (ImageView) grid.getChildAt(i);

            // Slots past the last letter are hidden; on the offset-18 page of 9 tiles, slot 8 maps
            // to index 26 and becomes invisible.
            if(position + i < alphabets.length) {

                int imageId = getResources().getIdentifier(alphabets[position + i], "drawable", getActivity().getPackageName());
                iv.setImageResource(imageId);
                iv.setVisibility(View.VISIBLE);

            }
            else
                iv.setVisibility(View.INVISIBLE);
        }
    }

    public void navToPrevious(View v)
    {
        GridLayout grid = getView().findViewById(R.id.alphabetGridLayout);

        // Refuses to step back past offset 0, so the first page is the lower bound.
        if(position - grid.getChildCount() >= 0)
            position -= grid.getChildCount();
        else
            return;
        // The page is redrawn with letters only, so no tile stays flipped.
        lastClickedCounter = -1;

        ImageView iv;

        //Change the icons
        for(int i = 0; i < grid.getChildCount(); i++)
        {
            iv = (ImageView) grid.getChildAt(i);

            if(position + i < alphabets.length) {

                int imageId = getResources().getIdentifier(alphabets[position + i], "drawable", getActivity().getPackageName());
                iv.setImageResource(imageId);
                iv.setVisibility(View.VISIBLE);
            }
            else
                iv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_alphabets, container, false);
        GridLayout layout = rootView.findViewById(R.id.alphabetGridLayout);

        if(layout != null)
        {
            // Every grid child is cast to ImageView, so the layout must hold only image tiles.
            for(int i = 0; i < layout.getChildCount(); i++)
            {
                ImageView iv = (ImageView) layout.getChildAt(i);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alphabetClicked(v);
                    }
                });
            }
        }

        Button nextButton = rootView.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToNext(v);
            }
        });

        Button previousButton = rootView.findViewById(R.id.previousButton);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPrevious(v);
            }
        });

        RelativeLayout superRelativeLayout = rootView.findViewById(R.id.alphabetRelativeLayout);
        // Swipes on the outer layout mirror the buttons: a rightward swipe calls navToNext and a
        // leftward one calls navToPrevious, each passed the matching button view.
        superRelativeLayout.setOnTouchListener(new OnSwipeTouchListener(getActivity(), superRelativeLayout)
        {
            @Override
            public void onSwipeRight()
            {
                View v = getView().findViewById(R.id.nextButton);
                navToNext(v);
            }
            @Override
            public void onSwipeLeft() {
                View v = getView().findViewById(R.id.previousButton);
                navToPrevious(v);
            }
            public void onSwipeTop() {
            }
            public void onSwipeBottom() {
            }
        });

        return rootView;
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // Releases the shared player so its sound stops once the fragment leaves its activity.
        if(mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }
}
