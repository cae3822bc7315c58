/*
 * Drives a compact now-playing bar with the channel name and frequency, a logo, a status line, a
 * play/pause button, a spinner and a favorite star. Views, the activity context and the playing
 * flag are kept in static fields so that the nested static receiver and click listeners can update
 * them. The receiver is registered in onResume and removed in onPause, so playback broadcasts
 * change the bar only while the fragment is resumed. A play tap either toggles the player held by
 * AudioService through broadcasts or starts the stored channel through Menu_Giris.playChannel. A
 * tap on the bar opens MediaPlayerActivity, and a tap on the star adds or removes the favorite.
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

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.active.MediaPlayerActivity;
import com.melnetro.service.AudioService;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;

import com.squareup.picasso.Picasso;

public class MiniControllerFragment1 extends Fragment
    implements android.view.View.OnClickListener
{

    /**
     * Status line: shows the metadata title, the player_beklemede, player_yukleniyor or
     * streamHataText string, or the channel group name.
     */
    public static TextView title;
    public static boolean loading = false;
    /**
     * Read by the receiver's pause and play-pause branches to choose between the pause icon with
     * metadata and the play icon with player_beklemede; it starts true.
     */
    public static boolean playing = true;
    static ImageView playButton;
    static ProgressBar progressBar;
    /**
     * Filled by updateSubtitle with the channel name and frequency.
     */
    private static TextView subtitle;
    /**
     * Activity of the most recent onCreateView; used for resources, for Picasso and for the
     * open-player transition.
     */
    public static Context context;
    private static ImageView albumArt;
    private static View controls;
    /**
     * Star icon that FavoriteClickListener toggles and that updateFavoriteIcon and the receiver
     * refresh.
     */
    static ImageView favoriteButton;
    /**
     * Built once per instance in the constructor, so the same object is registered in onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver playbackReceiver;

    public MiniControllerFragment1()
    {
        playbackReceiver = new PlaybackReceiver(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The theme is applied before inflating so the inflated views pick up its attributes.
        getActivity().setTheme(R.style.AppTheme_Other);
        View view = inflater.inflate(R.layout.fragment_mini_controller, container, false);
        context = getActivity();
        albumArt = (ImageView)view.findViewById(R.id.iconView);
        progressBar = (ProgressBar)view.findViewById(R.id.loadingView);
        controls = view.findViewById(R.id.bigContainer);
        subtitle = (TextView)view.findViewById(R.id.titleView);
        title = (TextView)view.findViewById(R.id.subTitleView);
        playButton = (ImageView)view.findViewById(R.id.playPauseView);
        // TextView marquee scrolling runs only while the view is selected or focused, so both text
        // lines are selected.
        subtitle.setSelected(true);
        title.setSelected(true);
        favoriteButton = (ImageView)view.findViewById(R.id.img_fav);
        favoriteButton.setImageResource(R.drawable.ic_star_off);
        // A channel number of -1 hides the star and blanks the status line.
        if(Menu_Giris.utils.getChannelNumber() == -1L)
        {
            favoriteButton.setVisibility(View.GONE);
            title.setText("");
        } else
        {
            favoriteButton.setVisibility(View.VISIBLE);
        }
        // A tap on the bar goes to OpenPlayerListener and a tap on the star to
        // FavoriteClickListener; the play button is wired in onActivityCreated.
        controls.setOnClickListener(new OpenPlayerListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        loading = false;
        return view;
    }

    private void resetPlayButton()
    {
        // Any exception is swallowed, leaving the button as it was.
        try
        {
            playButton.setSelected(false);
        }
        catch(Exception exception) { }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so playButton is already bound; its clicks reach this
        // fragment's onClick.
        playButton.setOnClickListener(this);
        resetPlayButton();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Brings the bar in line with the current player state before any broadcasts arrive.
        refreshState();
        updateFavoriteIcon();
        // Twelve actions are subscribed; PlaybackReceiver dispatches on the action string.
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("org1.videolan.vlc.remote.PlayPause_new");
        intentfilter.addAction("ACTION_REMOTE_PLAY_exp2");
        intentfilter.addAction("org1.videolan.vlc.remote.Pause_new");
        intentfilter.addAction("title_change_exp2");
        intentfilter.addAction("ilk_title_change_new");
        intentfilter.addAction("media_error_exp2");
        intentfilter.addAction("media_pause_exp2");
        intentfilter.addAction("media_start_new");
        intentfilter.addAction("media_fav_new_new");
        intentfilter.addAction("media_fav_del_new");
        intentfilter.addAction("media_puase1_new");
        intentfilter.addAction("title_change_bag_exp2");
        getActivity().registerReceiver(playbackReceiver, intentfilter);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(playbackReceiver);
    }

    private void togglePlayback()
    {
        try
        {
            // Media type 1 uses AudioService.mediaPlayer and any other type uses
            // AudioService.exoPlayer; when that player object is null, the stored channel is
            // started fresh.
            if(Menu_Giris.utils.getChannelMedia() == 1)
            {
                if(AudioService.mediaPlayer != null)
                {
                    if(AudioService.mediaPlayer.isPlaying())
                    {
                        // The icon and text switch to the paused look before media_pause_exp2 is
                        // broadcast, without waiting for any reply.
                        playButton.setImageResource(R.drawable.ic_play2);
                        progressBar.setVisibility(View.GONE);
                        title.setText(context.getResources().getString(R.string.player_beklemede));
                        getActivity().sendBroadcast(new Intent("media_pause_exp2"));
                    } else
                    {
                        progressBar.setVisibility(View.GONE);
                        updateTitle();
                        playButton.setImageResource(R.drawable.ic_pause);
                        AudioService.sessionId = 1L;
                        getActivity().sendBroadcast(new Intent("ACTION_REMOTE_PLAY_exp2"));
                    }
                } else
                {
                    startPlayback();
                }
            } else
            if(AudioService.exoPlayer != null)
            {
                // getPlayWhenReady is true while ExoPlayer is playing or is buffering toward
                // playing, so both of those states count as playing here.
                if(AudioService.exoPlayer.getPlayWhenReady())
                {
                    playButton.setImageResource(R.drawable.ic_play2);
                    progressBar.setVisibility(View.GONE);
                    title.setText(context.getResources().getString(R.string.player_beklemede));
                    getActivity().sendBroadcast(new Intent("media_pause_exp2"));
                } else
                {
                    progressBar.setVisibility(View.GONE);
                    updateTitle();
                    playButton.setImageResource(R.drawable.ic_pause);
                    AudioService.sessionId = 1L;
                    getActivity().sendBroadcast(new Intent("ACTION_REMOTE_PLAY_exp2"));
                }
            } else
            {
                startPlayback();
            }
        }
        catch(Exception exception)
        {
            // Any failure hides the spinner that onClick showed and shows the streamHataText
            // error.
            progressBar.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.ic_play2);
            title.setText(context.getResources().getString(R.string.streamHataText));
        }
    }

    /**
     * Refreshes the subtitle, star and logo, then sets the status line from
     * PlayerUtility.isAudioPlaying; an exception silently skips the remaining steps.
     */
    final void refreshState()
    {
        try
        {
            updateSubtitle();
            updateFavoriteIcon();
            updateAlbumArt();
            if(PlayerUtility.isAudioPlaying())
            {
                playButton.setImageResource(R.drawable.ic_pause);
                updateTitle();
            } else
            {
                playButton.setImageResource(R.drawable.ic_play2);
                // The startup flag stays set until the first play tap in onClick, so right after
                // launch the bar shows the channel's group name rather than player_beklemede.
                if(Menu_Giris.utils.isStartupShown())
                    title.setText(Menu_Giris.utils.getChannelGroupName());
                else
                    title.setText(context.getResources().getString(R.string.player_beklemede));
            }
        }
        catch(Exception exception) { }
    }

    final void updateTitle()
    {
        // Selection is reapplied so the marquee keeps scrolling with the new metadata text.
        title.setSelected(true);
        title.setText(Menu_Giris.utils.getMetadataTitle());
    }

    final void updateSubtitle()
    {
        String s;
        try
        {
            // For example, name X with frequency 99.5 gives "X - 99.5" and a blank frequency gives
            // just X; a null frequency throws inside the try and leaves the subtitle unchanged.
            if(Menu_Giris.utils.getChannelFrequency().toString().trim().length() > 0)
                s = (new StringBuilder(String.valueOf(Menu_Giris.utils.getChannelName()))).append(" - ").append(Menu_Giris.utils.getChannelFrequency()).toString();
            else
                s = Menu_Giris.utils.getChannelName();
            subtitle.setText(s);
        }
        catch(Exception exception) { }
    }

    /**
     * A blank logo URL takes the second branch, which passes R.drawable.ic_placeholder in place of a
     * URL.
     */
    final void updateAlbumArt()
    {
        // Picasso shows ic_placeholder while loading and if the download fails, so the previous
        // channel's logo is replaced as soon as a load starts.
        if(Menu_Giris.utils.getChannelLogoUrl().toString().trim().length() > 0)
            Picasso.with(context).load(Menu_Giris.utils.getChannelLogoUrl()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(albumArt);
        else
            Picasso.with(context).load(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(albumArt);
    }

    /**
     * Icon ic_star_on marks a favorite and ic_star_off a non-favorite, matching the receiver and
     * the favorite click handler.
     */
    final void updateFavoriteIcon()
    {
        // Favorites are looked up by the pair of channel country and channel number; a number of
        // -1 hides the star without any lookup.
        if(Menu_Giris.utils.getChannelNumber() == -1L)
            favoriteButton.setVisibility(View.GONE);
        else
        if(Utils.isFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber()))
        {
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setImageResource(R.drawable.ic_star_on);
        } else
        {
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setImageResource(R.drawable.ic_star_off);
        }
    }

    private void startPlayback()
    {
        // Without network, only the spinner and the error text change. With network, the stored
        // channel fields go to Menu_Giris.playChannel and the spinner stays visible until
        // ilk_title_change_new, title_change_exp2 or media_error_exp2 hides it.
        if(!Menu_Giris.utils.isNetworkConnected())
        {
            progressBar.setVisibility(View.GONE);
            title.setText(context.getResources().getString(R.string.streamHataText));
        } else
        {
            Menu_Giris.playChannel(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber(), Menu_Giris.utils.getChannelGroup(), Menu_Giris.utils.getChannelName(), Menu_Giris.utils.getChannelUrl(), Menu_Giris.utils.getChannelFrequency(), Menu_Giris.utils.getChannelKbps(), Menu_Giris.utils.getChannelCountryName(), Menu_Giris.utils.getChannelGroupName(), Menu_Giris.utils.getChannelLogoUrl(), Menu_Giris.utils.getChannelCity(), Menu_Giris.utils.getChannelMedia(), Menu_Giris.utils.getChannelGroupShortName(), Menu_Giris.utils.getLogo(), Menu_Giris.utils.getMetaUrl());
        }
    }

    @Override
    public void onClick(View view)
    {
        // The spinner is shown first; each path below either hides it or leaves it for a later
        // broadcast.
        progressBar.setVisibility(View.VISIBLE);
        if(!Menu_Giris.utils.isNetworkConnected())
        {
            // This fragment's own receiver handles the action, hiding the spinner and showing the
            // error text.
            context.sendBroadcast(new Intent("media_error_exp2"));
        } else
        {
            // While the startup flag is set (Menu_GirisTab sets it on creation), the first tap
            // starts the stored channel; clearing the flag afterwards makes later taps toggle the
            // existing player.
            if(!Menu_Giris.utils.isStartupShown())
                togglePlayback();
            else
                startPlayback();
            Menu_Giris.utils.setStartupShown(false);
        }
    }

    /**
     * Updates the bar through the static views, so it acts on the most recently inflated bar
     * whichever instance owns it.
     */
    static class PlaybackReceiver extends BroadcastReceiver
    {

        final MiniControllerFragment1 owner;

        PlaybackReceiver(MiniControllerFragment1 owner)
        {
            super();
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Pause_new and PlayPause_new are handled the same way: the icon follows the static
            // playing flag, not the player object.
            if(action.equals("org1.videolan.vlc.remote.Pause_new"))
            {
                try
                {
                    MiniControllerFragment1.progressBar.setVisibility(View.GONE);
                    if(!MiniControllerFragment1.playing)
                    {
                        MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_play2);
                        MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(R.string.player_beklemede));
                    } else
                    {
                        MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_pause);
                        owner.updateTitle();
                    }
                }
                catch(Exception exception) { }
            } else
            if(action.equals("media_fav_new_new") || action.equals("media_fav_del_new"))
                owner.updateFavoriteIcon();
            else
            if(action.equals("media_start_new"))
            {
                // Loading state: spinner on, play icon and player_yukleniyor, with the subtitle
                // switched to the new channel.
                MiniControllerFragment1.progressBar.setVisibility(View.VISIBLE);
                owner.updateSubtitle();
                MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_play2);
                MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(R.string.player_yukleniyor));
            } else
            if(action.equals("ilk_title_change_new"))
            {
                // Hides the spinner and redraws the whole bar for the channel now playing.
                MiniControllerFragment1.progressBar.setVisibility(View.GONE);
                owner.refreshState();
                owner.updateSubtitle();
                owner.updateFavoriteIcon();
                owner.updateAlbumArt();
            } else
            if(action.equals("title_change_bag_exp2"))
            {
                // Same loading look as media_start_new, but the star and logo are updated here
                // instead of the subtitle.
                MiniControllerFragment1.progressBar.setVisibility(View.VISIBLE);
                MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_play2);
                MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(R.string.player_yukleniyor));
                owner.updateFavoriteIcon();
                owner.updateAlbumArt();
            } else
            if(action.equals("title_change_exp2"))
            {
                MiniControllerFragment1.progressBar.setVisibility(View.GONE);
                // refreshState runs after updateTitle, so when audio is not playing the metadata
                // title is replaced by the group name or player_beklemede.
                owner.updateTitle();
                owner.refreshState();
            } else
            if(action.equals("media_puase1_new"))
            {
                try
                {
                    // Only the icon changes here, following the actual player state from
                    // PlayerUtility.
                    if(PlayerUtility.isAudioPlaying())
                        MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_pause);
                    else
                        MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_play2);
                }
                catch(Exception exception1) { }
            } else
            if(action.equals("media_error_exp2"))
            {
                MiniControllerFragment1.progressBar.setVisibility(View.GONE);
                // Restores the star's visibility for the current channel, then redraws the
                // subtitle and logo before showing the error text with the play icon.
                if(Menu_Giris.utils.getChannelNumber() == -1L)
                    MiniControllerFragment1.favoriteButton.setVisibility(View.GONE);
                else
                    MiniControllerFragment1.favoriteButton.setVisibility(View.VISIBLE);
                owner.updateSubtitle();
                owner.updateAlbumArt();
                MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(R.string.streamHataText));
                MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_play2);
            } else
            if(action.equals("org1.videolan.vlc.remote.PlayPause_new"))
            {
                try
                {
                    MiniControllerFragment1.progressBar.setVisibility(View.GONE);
                    if(!MiniControllerFragment1.playing)
                    {
                        MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_play2);
                        MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(R.string.player_beklemede));
                    } else
                    {
                        MiniControllerFragment1.playButton.setImageResource(R.drawable.ic_pause);
                        owner.updateTitle();
                    }
                }
                catch(Exception exception2) { }
            }
        }
    }

    static class OpenPlayerListener
        implements android.view.View.OnClickListener
    {

        final MiniControllerFragment1 owner;

        OpenPlayerListener(MiniControllerFragment1 owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(View view)
        {
            // The tap is ignored unless a channel is set and audio is playing.
            if(Menu_Giris.utils.getChannelNumber() != -1L && PlayerUtility.isAudioPlaying())
            {
                Context context = view.getContext();
                // overridePendingTransition on the next line must follow startActivity to affect
                // this transition: slide_up for the player and stay for the screen underneath.
                context.startActivity(new Intent(context, MediaPlayerActivity.class));
                ((Activity)MiniControllerFragment1.context).overridePendingTransition(R.anim.slide_up, R.anim.stay);
            }
        }
    }

    static class FavoriteClickListener
        implements android.view.View.OnClickListener
    {

        final MiniControllerFragment1 owner;

        FavoriteClickListener(MiniControllerFragment1 owner)
        {
            this.owner = owner;
        }

        @Override
        public void onClick(View view)
        {
            // With channel number -1 a star tap does nothing.
            if(Menu_Giris.utils.getChannelNumber() != -1L)
            {
                PlayerUtility.playSpinScaleAnimation(view);
                // Removal updates both the stored favorites and the Favoriler list, then shows a
                // toast with the channel name, a space and the favorite_delete string.
                if(Utils.isFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber()))
                {
                    Utils.removeFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber());
                    Favoriler.removeChannel(0, Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber());
                    Toast.makeText(owner.getActivity(), (new StringBuilder(String.valueOf(Menu_Giris.utils.getChannelName()))).append(" ").append(owner.getActivity().getResources().getString(R.string.favorite_delete)).toString(), Toast.LENGTH_LONG).show();
                    MiniControllerFragment1.favoriteButton.setImageResource(R.drawable.ic_star_off);
                } else
                {
                    // Adding stores every field of the current channel, the same fields
                    // playChannel takes, then sets the star on and shows a toast with the
                    // favorite_add string.
                    Utils.addFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber(), Menu_Giris.utils.getChannelGroup(), Menu_Giris.utils.getChannelName(), Menu_Giris.utils.getChannelUrl(), Menu_Giris.utils.getChannelFrequency(), Menu_Giris.utils.getChannelKbps(), Menu_Giris.utils.getChannelCountryName(), Menu_Giris.utils.getChannelGroupName(), Menu_Giris.utils.getChannelLogoUrl(), Menu_Giris.utils.getChannelCity(), Menu_Giris.utils.getChannelMedia(), Menu_Giris.utils.getChannelGroupShortName(), Menu_Giris.utils.getLogo(), Menu_Giris.utils.getMetaUrl());
                    MiniControllerFragment1.favoriteButton.setImageResource(R.drawable.ic_star_on);
                    Toast.makeText(owner.getActivity(), (new StringBuilder(String.valueOf(Menu_Giris.utils.getChannelName()))).append(" ").append(owner.getActivity().getResources().getString(R.string.favorite_add)).toString(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
