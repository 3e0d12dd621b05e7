/*
 * Singleton for online services, with native callbacks for sign-in, achievements and scores. Most
 * methods here do nothing. Three answer at once on the calling thread so native code does not
 * wait: an unlock reports not newly unlocked, a refresh reports done with no per-achievement
 * results, and a score query reports failure.
 */
package com.garlatec;

import android.app.Activity;
import android.content.Intent;

public class VuOnlineHelper
{
  private static VuOnlineHelper m_Instance = new VuOnlineHelper();

  public static VuOnlineHelper getInstance()
  {
    return m_Instance;
  }

  public native static boolean isInitialized();
  public native static void onSignIn(String p_Player);
  public native static void onSignOut();
  public native static void onUnlockAchievementResult(String p_Id, boolean p_NewlyUnlocked);
  public native static void onRefreshAchievementResult(String p_Id, boolean p_Unlocked);
  public native static void onRefreshAchievementsDone();
  public native static void onGetScoresSuccessBegin();
  public native static void onGetScoresSuccessAddRow(int p_Rank, int p_Score, String p_User);
  public native static void onGetScoresSuccessEnd();
  public native static void onGetScoresFailure();

  public void initialize(Activity p_Activity)
  {
  }

  public void gameInitialize()
  {
  }

  public void onStart()
  {
  }

  public void onStop()
  {
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  }

  public void login()
  {
  }

  public void showDashboard()
  {
  }

  public void unlockAchievement(String p_AchievementId)
  {
    // Always reports false for newly unlocked, whatever the id.
    onUnlockAchievementResult(p_AchievementId, false);
  }

  public void showAchievements()
  {
  }

  public void refreshAchievements()
  {
    // Signals completion without any onRefreshAchievementResult calls first.
    onRefreshAchievementsDone();
  }

  public void getScores(String p_LeaderBoardId, int p_Type)
  {
    // Always fails, and never calls the Begin, AddRow or End callbacks.
    onGetScoresFailure();
  }

  public void showAllLeaderboards()
  {
  }

  public void showLeaderboard(String p_LeaderBoardId)
  {
  }

  public void submitScoreToLeaderboard(String p_LeaderBoardId, int p_Score)
  {
  }
}
