/*
 * The game's entry activity adds one custom step: it creates the game-package SdkImp, registers it
 * with SdkManager, and only then runs its SDK initialisation.
 */
package com.ld.game;

import android.os.Bundle;

import com.ld.lib.LDActivity;
import com.ld.lib.SdkManager;

public class MainActivity  extends LDActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSdk(){
        SdkImp sdk_imp=new SdkImp(this);
        SdkManager.getInstance().InitWithSdkBase(this,sdk_imp);
        //如果SdkImp有HuiYaoSDKInit函数，则需要调用，没有不必调用
        sdk_imp.HuiYaoSDKInit();
    }
}
