/*
 * Stand-in for FMOD's audio device, part of the FMOD SDK that no package registry serves: it plays
 * nothing and prints one line for each call.
 */
package org.fmod;

public class FMODAudioDevice
{
  public void start()
  {
    System.out.println("fmod: audio device started");
  }

  public void stop()
  {
    System.out.println("fmod: audio device stopped");
  }
}
