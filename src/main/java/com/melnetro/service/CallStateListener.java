/*
 * Pauses playback when the phone rings and resumes it when the phone goes idle, but only if the
 * ring was what paused it. The service registers it in onCreate and unregisters it in onDestroy.
 * pausedByCall on AudioService carries the decision from the ringing callback to the idle
 * callback.
 */
package com.melnetro.service;

import android.content.Intent;
import android.telephony.PhoneStateListener;

import com.melnetro.radiofm.Menu_Giris;

final class CallStateListener
  extends PhoneStateListener
{
  /**
   * Holds the service strongly until onDestroy stops the callbacks.
   */
  final AudioService audioService;
  
  CallStateListener(AudioService audioService) 
  {
    this.audioService = audioService;
  }
  
  public void onCallStateChanged(int state, String incomingNumber)
  {
    // Records whether this ring paused a playing player; false when nothing was playing or an
    // exception occurred.
    boolean boooll = false;
    
    switch (state)
    {
    // 1, 0 and 2 are TelephonyManager's CALL_STATE_RINGING, CALL_STATE_IDLE and
    // CALL_STATE_OFFHOOK.
    case 1: 
      try
      {
        if (Menu_Giris.utils.getChannelMedia() == 1) {
          
          if (this.audioService.mediaPlayer == null) //Eğer nullsa
          {
            
          } else {
            if(this.audioService.mediaPlayer.isPlaying()) //Global playerliste oynaması veya durması kontrol ediliyor
            {
              boooll = true;
              this.audioService.pauseMediaPlayerFromUser(true);
              Intent sonplaybar = new Intent("media_puase1_new");
              this.audioService.sendBroadcast(sonplaybar);
            } else {
              boooll = false;
            }
          }
        } else {
          if (this.audioService.exoPlayer == null) //Eğer nullsa
          {
            
          } else {
            if(this.audioService.isPlaying()) //Global playerliste oynaması veya durması kontrol ediliyor
            {
              boooll = true;
              this.audioService.pauseExoPlayerFromUser(true);
              Intent sonplaybar = new Intent("media_puase1_new");
              this.audioService.sendBroadcast(sonplaybar);
            } else {
              boooll = false;
            }
          }
          
        }
        
      } 
      catch (Exception e)
      {
        boooll = false;
      }
      
      this.audioService.pausedByCall = boooll;
      
      break;
    // Resumes only if a ring paused playback and the player is still stopped, then clears the flag
    // whatever happened.
    case 0: 
      try
      {
        if (Menu_Giris.utils.getChannelMedia() == 1) {
          
          if(this.audioService.pausedByCall) //callden önceki pause olayı kontrol ediliyor
          {
            if (this.audioService.mediaPlayer == null) //Eğer nullsa
            {
        
            } else {
            
              if(this.audioService.mediaPlayer.isPlaying()) //Global playerliste oynaması veya durması kontrol ediliyor
              {
  
              } else {
                this.audioService.resumeMediaPlayer(true);
                Intent sonplaybar = new Intent("media_puase1_new");
                this.audioService.sendBroadcast(sonplaybar); 
              }
            }
          }
        } else {
          
          if(this.audioService.pausedByCall) //callden önceki pause olayı kontrol ediliyor
          {
            if (this.audioService.exoPlayer == null) //Eğer nullsa
            {
        
            } else {
            
              if(this.audioService.isPlaying()) //Global playerliste oynaması veya durması kontrol ediliyor
              {
  
              } else {
                this.audioService.resumeExoPlayer(true);
                Intent sonplaybar = new Intent("media_puase1_new");
                this.audioService.sendBroadcast(sonplaybar); 
              }
            }
          }
          
        }
      }
      catch (Exception p)
      {
        this.audioService.pausedByCall = false;
      }
      
      boooll = false;
      
      this.audioService.pausedByCall = boooll;
      
      break;
    // Answering keeps the flag set until idle. An outgoing call goes from idle to off-hook without
    // ringing, so it does not pause playback.
    case 2: 
    default: 
      break;
    }
  }
}
