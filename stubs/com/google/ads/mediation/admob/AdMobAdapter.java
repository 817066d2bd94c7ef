// Stand-in for the AdMob mediation adapter: only its class is used.
package com.google.ads.mediation.admob;

public class AdMobAdapter {}
