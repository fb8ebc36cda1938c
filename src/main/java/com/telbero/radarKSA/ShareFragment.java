package com.telbero.radarKSA;

import android.support.v4.app.Fragment;

/**
 * Share screen of menu row 4, which the four-row menu list never produces.
 */
public class ShareFragment extends Fragment {
}
