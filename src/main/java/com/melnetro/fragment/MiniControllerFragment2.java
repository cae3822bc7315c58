/*
 * Shows a compact player bar for the station held in Menu_Giris.utils: cover image, station line,
 * a title or status line, a play/pause button, a loading spinner and a favorite star. onCreateView
 * binds the views into static fields and wires the bar and star clicks. onActivityCreated then
 * attaches the play button listener, which relies on those fields. Between onResume and onPause a
 * broadcast receiver turns playback events into view updates. The play button either toggles the
 * running AudioService player through broadcasts or starts the station through
 * Menu_Giris.playChannel, and all methods share the static views.
 */
package com.melnetro.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melnetro.active.MediaPlayerActivity;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.service.AudioService;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;

import com.squareup.picasso.Picasso;

/**
 * Acts as the play button's own click listener; the listener is attached in onActivityCreated, not
 * in onCreateView.
 */
public class MiniControllerFragment2 extends Fragment implements View.OnClickListener {

    /**
     * The whole bar area; a tap on it opens MediaPlayerActivity, but only while a channel is set
     * and audio is playing.
     */
    private static View container;

    private static ImageView coverImage;
    static ImageView playButton;
    static ImageView favoriteButton;
    /**
     * Shown while a stream is starting and hidden again when a title, pause, error or toggle
     * update arrives.
     */
    static ProgressBar progressBar;
    /**
     * Bound to the subTitleView id while subtitleText is bound to titleView; this one carries the
     * now-playing title or a status string.
     */
    public static TextView titleText;
    private static TextView subtitleText;
    /**
     * Static and overwritten by each onCreateView with the host activity; used for resources,
     * Picasso and broadcasts, and cast to Activity for the slide transition.
     */
    public static Context context;
    public static boolean ready = false;
    /**
     * Read by the Pause_new and PlayPause_new branches: true shows the pause icon and the metadata
     * title, false shows the play icon and the player_beklemede string.
     */
    public static boolean playing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
     
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The theme is set before inflation, so views inflated through the activity's inflater
        // pick it up.
        getActivity().setTheme(R.style.AppTheme_Other);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mini_controller, container, false);
        // Writes the shared static field, so every instance and the receiver use the latest host
        // activity.
        this.context = getActivity();

        coverImage = (ImageView) view.findViewById(R.id.iconView);
        progressBar = (ProgressBar) view.findViewById(R.id.loadingView);

        this.container = view.findViewById(R.id.bigContainer);
        subtitleText = (TextView) view.findViewById(R.id.titleView);
        titleText = (TextView) view.findViewById(R.id.subTitleView);
        playButton = (ImageView) view.findViewById(R.id.playPauseView);

        // A TextView has to be selected for marquee scrolling to run on long station names and
        // titles.
        subtitleText.setSelected(true);
        titleText.setSelected(true);

        favoriteButton = (ImageView) view.findViewById(R.id.img_fav);
        // Starts as off; updateFavoriteIcon in onResume sets the real state for the current
        // channel.
        favoriteButton.setImageResource(R.drawable.ic_star_off);

        // A channel number of -1 hides the star and blanks the title line; the same value also
        // makes the bar and star clicks below do nothing.
        if (Menu_Giris.utils.getChannelNumber() == -1){
            favoriteButton.setVisibility(View.GONE);
            titleText.setText("");
        }
        else{
            favoriteButton.setVisibility(View.VISIBLE);
        }


        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both conditions must hold: with no channel or with audio stopped the tap is
                // ignored.
                if (Menu_Giris.utils.getChannelNumber() != -1) {
                    if(PlayerUtility.isAudioPlaying()){
                    Context context = view.getContext();
                    Intent intent = new Intent(context, MediaPlayerActivity.class);
                    context.startActivity(intent);
                        ((Activity) MiniControllerFragment2.context).overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    }
                    
                }

            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the favorite for the current channel and flips the star icon to match,
                // with a toast naming the channel.
                if (Menu_Giris.utils.getChannelNumber() != -1) {
                    PlayerUtility.playSpinScaleAnimation(view);
                    // Favorites are looked up by country and channel number, the same pair used to
                    // remove them.
                    if (Utils.isFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber())) {
                        Utils.removeFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber());
                        // Favoriler is told to drop the same country and channel pair as storage.
                        Favoriler.removeChannel(0, Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber());
                        Toast.makeText(getActivity(), Menu_Giris.utils.getChannelName()+" " + getActivity().getResources().getString(R.string.favorite_delete), Toast.LENGTH_LONG).show();
                        favoriteButton.setImageResource(R.drawable.ic_star_off);
                    } else {
                        // Stores the full channel record from Menu_Giris.utils, the same fields
                        // startPlayback passes to Menu_Giris.playChannel.
                        Utils.addFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber(), Menu_Giris.utils.getChannelGroup(), Menu_Giris.utils.getChannelName(), Menu_Giris.utils.getChannelUrl(), Menu_Giris.utils.getChannelFrequency(), Menu_Giris.utils.getChannelKbps(), Menu_Giris.utils.getChannelCountryName(), Menu_Giris.utils.getChannelGroupName(), Menu_Giris.utils.getChannelLogoUrl(), Menu_Giris.utils.getChannelCity(), Menu_Giris.utils.getChannelMedia(), Menu_Giris.utils.getChannelGroupShortName(), Menu_Giris.utils.getLogo(), Menu_Giris.utils.getMetaUrl());
                        favoriteButton.setImageResource(R.drawable.ic_star_on);
                        Toast.makeText(getActivity(), Menu_Giris.utils.getChannelName()+" " + getActivity().getResources().getString(R.string.favorite_add), Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        ready = false;

        return view;         
    }
     
    /**
     * Clears the button's selected state; any exception here, such as playButton not being bound
     * yet, is swallowed.
     */
    private void resetPlayButton() {

        try {
            playButton.setSelected(false);
        } catch (Exception e) {

        }

    }
     
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Safe to use playButton here because onCreateView, which binds it, always runs before
        // onActivityCreated.
        playButton.setOnClickListener(this);
        resetPlayButton();  
    }
  
     
    @Override
    public void onResume() {

        super.onResume();

        // Refreshes from current state first, since broadcasts sent while the fragment was paused
        // never reached the unregistered receiver.
        updateControls();
        updateFavoriteIcon();

        IntentFilter filter = new IntentFilter();
        filter.addAction("org1.videolan.vlc.remote.PlayPause_new");
        filter.addAction("ACTION_REMOTE_PLAY_exp2");
        filter.addAction("org1.videolan.vlc.remote.Pause_new");
        filter.addAction("title_change_exp2");
        filter.addAction("ilk_title_change_new");
        filter.addAction("media_error_exp2");
        filter.addAction("media_pause_exp2");
        filter.addAction("media_start_new");
        filter.addAction("media_fav_new_new");
        filter.addAction("media_fav_del_new");
        filter.addAction("media_puase1_new");
        filter.addAction("title_change_bag_exp2");
        // Registered on the host activity, matched by the unregister in onPause, so updates only
        // arrive while the fragment is resumed.
        getActivity().registerReceiver(playbackReceiver, filter);                
    }

     
    // Stop receiving application broadcasts when the fragment is paused.
    @Override
    public void onPause() {

        super.onPause();        
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // onResume and onPause pairing keeps the two calls matched.
        getActivity().unregisterReceiver(playbackReceiver);
    }
           
    // Updates the controls for the playback broadcasts registered in onResume.
    private BroadcastReceiver playbackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Pause_new and PlayPause_new are handled the same way; the choice between the two
            // looks depends only on the static playing flag.
            if (action.equals("org1.videolan.vlc.remote.Pause_new")) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if(!playing)
                    {
                        playButton.setImageResource(R.drawable.ic_play2);
                        titleText.setText(MiniControllerFragment2.context.getResources().getString(R.string.player_beklemede));
                    }else{
                        playButton.setImageResource(R.drawable.ic_pause);
                        showTitle();
                    }
                } catch (Exception e) {
                }
            }
            else if (action.equals("media_fav_new_new")) {
                // The two star broadcasts keep the icon in sync when the favorite is changed
                // outside this fragment.
                favoriteButton.setImageResource(R.drawable.ic_star_on);
            }
            else if (action.equals("media_fav_del_new")) {
                favoriteButton.setImageResource(R.drawable.ic_star_off);
            }
            else if (action.equals("media_start_new")) {
                // A new stream is loading: spinner on, station line refreshed, play icon and the
                // player_yukleniyor text until a title broadcast replaces it.
                progressBar.setVisibility(View.VISIBLE);
                updateSubtitle();	            	
    	        playButton.setImageResource(R.drawable.ic_play2);
                titleText.setText(MiniControllerFragment2.context.getResources().getString(R.string.player_yukleniyor));	            	
            }
            else if (action.equals("ilk_title_change_new")) {
                // First title of a stream: updateControls already refreshes the subtitle, star and
                // cover, so the next three calls repeat that work.
                progressBar.setVisibility(View.GONE);
	            updateControls();	    	            
	            updateSubtitle();
	            updateFavoriteIcon();
	            loadCoverImage();
            }
            else if (action.equals("title_change_bag_exp2")) {
                // Same loading look as media_start_new, but it refreshes the star and cover
                // instead of the station line.
                progressBar.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.ic_play2);
                titleText.setText(MiniControllerFragment2.context.getResources().getString(R.string.player_yukleniyor));	            	
	            updateFavoriteIcon();
	            loadCoverImage();
	            
            }
            else if (action.equals("title_change_exp2")) {
                progressBar.setVisibility(View.GONE);
	            // updateControls runs after showTitle, so when audio is not playing its status
	            // text replaces the title just shown.
	            showTitle();
	            updateControls();
            }
            else if (action.equals("media_puase1_new")) {
                try {
                	// Only the icon follows the real playing state here; the title and spinner are
                	// left unchanged.
                	if(PlayerUtility.isAudioPlaying()){
                        playButton.setImageResource(R.drawable.ic_pause);
                    }else{
                        playButton.setImageResource(R.drawable.ic_play2);
                    }
                } catch (Exception e) {
                }
            }
            else if (action.equals("media_error_exp2")) {
                // The star visibility follows the same -1 rule as onCreateView before the error
                // text and play icon are shown.
                progressBar.setVisibility(View.GONE);
                if (Menu_Giris.utils.getChannelNumber() == -1){
                    favoriteButton.setVisibility(View.GONE);

                }
                else{
                    favoriteButton.setVisibility(View.VISIBLE);
                }
            	updateSubtitle();
	            loadCoverImage();
                titleText.setText(MiniControllerFragment2.context.getResources().getString(R.string.streamHataText));
                playButton.setImageResource(R.drawable.ic_play2);
            }
            else if (action.equals("org1.videolan.vlc.remote.PlayPause_new")) {
                try {
                    // Identical to the Pause_new branch.
                    progressBar.setVisibility(View.GONE);
                    if(!playing)
                    {
                        playButton.setImageResource(R.drawable.ic_play2);
                        titleText.setText(MiniControllerFragment2.context.getResources().getString(R.string.player_beklemede));
                    }else{
                        playButton.setImageResource(R.drawable.ic_pause);
                        showTitle();
                    }
                } catch (Exception e) {
                }
            } 
        }        
    };


     
    @Override
    public void onClick(View view) {
        // The spinner is shown before any check; every path below either hides it or leaves it to
        // a later broadcast.
        progressBar.setVisibility(View.VISIBLE);
        if (!Menu_Giris.utils.isNetworkConnected()) {
	        // Without a network connection, the error display is left to the media_error_exp2 branch of
	        // playbackReceiver. That branch only runs while the fragment is resumed and
	        // registered.
	        Intent startIntent = new Intent("media_error_exp2");
	        context.sendBroadcast(startIntent);
        }else{
 	       // If isStartupShown is false, the existing player is toggled; if it is true, the
 	       // station is started fresh. Either way the flag is cleared, so the next tap toggles.
 	       if (!Menu_Giris.utils.isStartupShown()) {
 	           togglePlayback();
 	       }else{
 	    	   startPlayback();
 	       }
	       Menu_Giris.utils.setStartupShown(false);
        }
    }
     
    private void togglePlayback() {

        try {
        	// Media type 1 is driven through AudioService.mediaPlayer and any other value through
        	// AudioService.exoPlayer; a null player falls back to startPlayback.
        	if(Menu_Giris.utils.getChannelMedia() == 1){        		
        		if(AudioService.mediaPlayer != null){
                if(AudioService.mediaPlayer.isPlaying()){
            			// The view switches to the paused look at once; the pause itself is
            			// requested from the service by the media_pause_exp2 broadcast.
            			playButton.setImageResource(R.drawable.ic_play2);
                        progressBar.setVisibility(View.GONE);
                        titleText.setText(context.getResources().getString(R.string.player_beklemede));
                        Intent startIntent = new Intent("media_pause_exp2");
                        getActivity().sendBroadcast(startIntent);		                               	                
                }else {
                    progressBar.setVisibility(View.GONE);
	        		showTitle();
                    // The pause icon and title are set before the resume request is broadcast,
                    // without waiting for the player to confirm.
                    playButton.setImageResource(R.drawable.ic_pause);
                    AudioService.sessionId = 1L;
                    Intent startIntent = new Intent("ACTION_REMOTE_PLAY_exp2");
                    getActivity().sendBroadcast(startIntent);               
            	}
        		}else{
        			startPlayback();
        		}
        	}else {
        		if (AudioService.exoPlayer != null) {
                    // getPlayWhenReady is true even while the player is still buffering, so that
                    // state also counts as playing and a tap pauses it.
                    if (AudioService.exoPlayer.getPlayWhenReady()) {
            			playButton.setImageResource(R.drawable.ic_play2);
	            		progressBar.setVisibility(View.GONE);
                        titleText.setText(context.getResources().getString(R.string.player_beklemede));    	
                        Intent startIntent = new Intent("media_pause_exp2");
                        getActivity().sendBroadcast(startIntent);
                    }else{
                        progressBar.setVisibility(View.GONE);
                	    showTitle();
                        playButton.setImageResource(R.drawable.ic_pause);
                        AudioService.sessionId = 1L;
                        Intent startIntent = new Intent("ACTION_REMOTE_PLAY_exp2");
                        getActivity().sendBroadcast(startIntent);

                    }
            	}else{
            		startPlayback();
            	}
        	}
        	
    	} catch (Exception e) {
    		// Any exception during the toggle leaves the bar in the error state with the play
    		// icon.
    		progressBar.setVisibility(View.GONE);
    		playButton.setImageResource(R.drawable.ic_play2);
            titleText.setText(context.getResources().getString(R.string.streamHataText));
        }
    }
     
    // Update all the metadata displayed in the fragment with information
    // about the current station, including the cover image, title etc.
    final void updateControls() {
        // Exceptions are swallowed, so whatever steps ran before a failure keep their effect.
        try {
        	updateSubtitle();
        	updateFavoriteIcon();
            loadCoverImage();
        // While not playing, a pending start shows the station's group name instead of the
        // standby text.
        if(PlayerUtility.isAudioPlaying()){
            playButton.setImageResource(R.drawable.ic_pause);
            showTitle();
    	}else{
            playButton.setImageResource(R.drawable.ic_play2);
            	// The startup flag set means a start is pending, which is also what makes onClick
            	// call startPlayback on the next tap.
            	if(Menu_Giris.utils.isStartupShown()){
    	            titleText.setText(Menu_Giris.utils.getChannelGroupName());
                }else{
                	 titleText.setText(context.getResources().getString(R.string.player_beklemede));
                }
            }
        } catch (Exception e) {
        }
    }
    
    final void showTitle() {
        // Selected again so the marquee runs after the text changes.
        titleText.setSelected(true);
        titleText.setText(Menu_Giris.utils.getMetadataTitle());
    }
    
    // Load the cover image, if available, and display it in the fragment.
    final void loadCoverImage(){

        // A blank or whitespace-only URL falls back to the placeholder drawable.
        if (Menu_Giris.utils.getChannelLogoUrl().toString().trim().length() > 0) {
            // Picasso shows the placeholder while loading and again if the logo URL fails to load.
            Picasso.with(context).load(Menu_Giris.utils.getChannelLogoUrl())
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(coverImage);
        } else {
            // Loading the placeholder through Picasso into the same view also replaces any earlier
            // request still pending for coverImage.
            Picasso.with(context).load(R.drawable.ic_placeholder)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(coverImage);
        }
    }
    
    final void updateFavoriteIcon() {

        // Shows the star only for a set channel and picks its icon from Utils.isFavorite for the
        // current country and channel number.
        if (Menu_Giris.utils.getChannelNumber() == -1){
            favoriteButton.setVisibility(View.GONE);
        }else{
        	 favoriteButton.setVisibility(View.VISIBLE);
        	
            if (Utils.isFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber())) {
                favoriteButton.setImageResource(R.drawable.ic_star_on);
            } else {
                favoriteButton.setImageResource(R.drawable.ic_star_off);
            }
        }
    }
    
    private void startPlayback() {
        // Without a network connection, the error is shown locally and nothing is started.
        if (!Menu_Giris.utils.isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            titleText.setText(context.getResources().getString(R.string.streamHataText));
        }else{
         	  // Hands the current channel's full record to Menu_Giris.playChannel; the bar's
         	  // loading and title states then follow from the broadcasts handled above.
         	  Menu_Giris.playChannel(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber(), Menu_Giris.utils.getChannelGroup(), Menu_Giris.utils.getChannelName(), Menu_Giris.utils.getChannelUrl(), Menu_Giris.utils.getChannelFrequency(), Menu_Giris.utils.getChannelKbps(), Menu_Giris.utils.getChannelCountryName(), Menu_Giris.utils.getChannelGroupName(), Menu_Giris.utils.getChannelLogoUrl(), Menu_Giris.utils.getChannelCity(), Menu_Giris.utils.getChannelMedia(), Menu_Giris.utils.getChannelGroupShortName(), Menu_Giris.utils.getLogo(), Menu_Giris.utils.getMetaUrl());        		
        }
    }
    
    // Update the subtitle displayed in the fragment 
    // with the station name and its frequency.
    final void updateSubtitle() {

        // Any failure while building the text is swallowed and leaves the previous subtitle on
        // screen.
        try {
        String subTitle;
        
	        // A frequency of only whitespace counts as empty. For example, name "Radio" with
	        // frequency "98.4" gives "Radio - 98.4", while a blank one gives "Radio".
	        if (Menu_Giris.utils.getChannelFrequency().toString().trim().length() > 0) {
		        subTitle = Menu_Giris.utils.getChannelName() + " - " + Menu_Giris.utils.getChannelFrequency();
		    } else {
		        subTitle = Menu_Giris.utils.getChannelName();
		    }
		    subtitleText.setText(subTitle);
        
        } catch (Exception e) {
        }
        
    }
}
