/*
 * Static bridge that lets a Unity game vibrate the device. Each method lazily fetches the system
 * Vibrator from the current Unity activity into one shared field, then uses VibrationEffect on API
 * 26+ or the older vibrate overloads below that. The amplitude waveform has no pre-26 branch, so
 * below API 26 it only fetches the service.
 */
package com.example.AndroidHelper;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

public class VbrateHelper
{
    /**
     * Shared by all three methods and null until the first call, which needs
     * UnityPlayer.currentActivity to be set.
     */
    static Vibrator vibrator;

    /**
     * pattern holds alternating off/on durations in ms, starting with off. repeat is the index to
     * loop from, or -1 to play once.
     */
    public static void SetVibratorPattern(long[] pattern, int repeat)
    {
        if(vibrator == null)
        {
            vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        { // API >= 26, for Oreo u have to use VibrationEffect
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(pattern, repeat);
            vibrator.vibrate(vibrationEffect);
        }
        else
        {
            vibrator.vibrate(pattern, repeat);
        }
    }
    public static void SetVibratorPatternAmplitude(long[] mpattern, int[] amplitude, int repeat)
    {
        if(vibrator == null)
        {
            vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        { // API >= 26, for Oreo u have to use VibrationEffect
            // amplitude must have the same length as mpattern, with each value from 0 to 255.
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(mpattern,amplitude, repeat);
            vibrator.vibrate(vibrationEffect);
        }
    }
    
    public static void SetVibrate(long milliseconds,int amplitude)
    {
        if (vibrator == null)
        {
            vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        { // API >= 26, for Oreo u have to use VibrationEffect
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        }
        else
        { // API < 26
            // The amplitude argument is ignored on this path.
            vibrator.vibrate(milliseconds);
        }
    }
}
