/*
 * Builds the sliding-menu list and acts on taps: most rows swap the main content fragment, and the
 * Share row opens a dialog with Facebook, email and SMS options. A UiLifecycleHelper created in
 * onCreate gets every lifecycle call, so the Facebook SDK can track the active session. Session
 * changes reach callback, and when a session turns OPENED with internet available, a feed post is
 * sent. Building the view binds public static TextViews and resets some stored statistics in
 * SharedPreferences. replaceFragment casts the stored context to MainActivity, so the host must be
 * that activity.
 */
package com.telbero.radarKSA.helpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.Facebook;
import com.facebook.widget.LoginButton;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.telbero.radarKSA.AboutAppFragment;
import com.telbero.radarKSA.MainActivity;
import com.telbero.radarKSA.MainFragment;
import com.telbero.radarKSA.MyRadar;
import com.telbero.radarKSA.R;
import com.telbero.radarKSA.SettingsFragment;
import com.telbero.radarKSA.ShareFragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("ValidFragment")
public class SampleListFragment extends ListFragment implements
		OnClickListener {

	/**
	 * Static and public: each onCreateView call rebinds them, so they refer to the views of the
	 * most recently inflated layout.
	 */
	public static TextView maxSpeedTxt, distanceStateTxt, stopTimeTxt,
			durationTxt,averageSpeedTxt;

	public static LinearLayout slidingMenuLay;

	/**
	 * Row labels in display order; onListItemClick switches on the row position, so reordering
	 * this array changes which action each row starts.
	 */
	String elementList[] = { "Home", "Settings", "Share", "About Radar" };
	private SharedPreferences sp;
	/**
	 * Set by the one-argument constructor, and set again to the activity when SampleAdapter is
	 * constructed; replaceFragment casts it to FragmentActivity and MainActivity.
	 */
	private Context context;
	private SettingsFragment settingsFragment;

	private ShareFragment shareFragment;

	private MainFragment mainFragment;

	private AboutAppFragment aboutAppFragment;

	private UiLifecycleHelper uiHelper;
	private LoginButton facebookLoginList;
	private Button shareBtn;
	Facebook mFacebook;
	private static Session.StatusCallback fbStatusCallback = null;

	private static final List<String> PERMISSIONS = Arrays.asList("publish_stream","publish_actions");
	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	/**
	 * Saved under PENDING_PUBLISH_KEY in onSaveInstanceState and restored in onCreateView, where a
	 * missing key yields true.
	 */
	private boolean pendingPublishReauthorization = false;
	private MyRadar myRadar;
	private Button shareFacebookBtn;
	private LoginButton faceBookbtn;
	/**
	 * Holds the last non-null saved state given to onCreateView.
	 */
	Bundle saveTempInstance;

	
	/**
	 * The no-argument constructor leaves context null until onActivityCreated builds
	 * SampleAdapter, which fills it in.
	 */
	public SampleListFragment(Context context) {
		this.context = context;
	}

	public SampleListFragment() {

	}
	
    /**
     * Session listener handed to UiLifecycleHelper; each state change is logged and then forwarded
     * to onSessionStateChange.
     */
    Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state,
                         Exception exception) {
        	
        	Log.i("Radar","callback >>>> " + session.isOpened() + "publish  >>> " + pendingPublishReauthorization);
        	Log.i("Radar", "on resume simple list session  >>>>" + session.getState());
            onSessionStateChange(session, state, exception);
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // onResume, onPause, onDestroy and onSaveInstanceState all call uiHelper without a null
        // check, so they depend on this line having run first.
        uiHelper = new UiLifecycleHelper(getActivity(), callback); 
        uiHelper.onCreate(savedInstanceState);
        
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list, null);
		
		
		
		  
        if (savedInstanceState != null) {
            pendingPublishReauthorization = 
                savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, true);
            saveTempInstance = savedInstanceState;
        }
		
		
		
		maxSpeedTxt = (TextView) view.findViewById(R.id.maxSpeedTxt);
		distanceStateTxt = (TextView) view.findViewById(R.id.distanceStateTxt);
		stopTimeTxt = (TextView) view.findViewById(R.id.stopTimeTxt);
		durationTxt = (TextView) view.findViewById(R.id.durationTxt);

		slidingMenuLay = (LinearLayout) view
				.findViewById(R.id.slidingMenuLay);

		
		// The list's login button is hidden. setFragment makes the SDK send the login result to
		// this fragment's onActivityResult rather than to the activity's.
		facebookLoginList = (LoginButton) view.findViewById(R.id.authButtonList);
		facebookLoginList.setVisibility(View.GONE);
		facebookLoginList.setFragment(this);
		facebookLoginList.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.btnshare));
		
		shareBtn = (Button) view.findViewById(R.id.shareStateBtn);
		shareBtn.setOnClickListener(this);
		
		// Assumes the application object is a MyRadar; its publish flag is what the share actions
		// set and clear.
		myRadar = (MyRadar) getActivity().getApplicationContext();
		
		
		// For each statistic key, when HelperFunctions.isSharedPreferenceEmpty returns false, the
		// stored value is overwritten with "0". The stop_time and duration keys also reset their
		// _second companions at the same time.
		if (!HelperFunctions.isSharedPreferenceEmpty(getActivity(),
				"speed_max")) {
			HelperFunctions.saveDataSharedPreference(
					getActivity(), "speed_max", String.valueOf(0));

		}
		
		
		if (!HelperFunctions.isSharedPreferenceEmpty(getActivity(),
				"distance_state")) {
			HelperFunctions.saveDataSharedPreference(
					getActivity(), "distance_state",
					String.valueOf(0));

		}
		
		
		if (!HelperFunctions.isSharedPreferenceEmpty(getActivity(),
				"stop_time")) {
			HelperFunctions.saveDataSharedPreference(getActivity(),
					"stop_time", String.valueOf(0));
			HelperFunctions.saveDataSharedPreference(getActivity(),"stop_time_second",  String.valueOf(0));

		}
		
		if (!HelperFunctions.isSharedPreferenceEmpty(getActivity(),
				"duration")) {
			Log.i("Radar", "duration sampllist fragment cache >>>> "+HelperFunctions.loadDataSharedPreference(
					getActivity(),
					"duration"));
			HelperFunctions.saveDataSharedPreference(getActivity(),
					"duration", String.valueOf(0));
			HelperFunctions.saveDataSharedPreference(getActivity(),"duration_second",  String.valueOf(0));

		}

		
		// Runs after all lookups and applies the bold font across the whole inflated tree.
		HelperFunctions.overrideFonts(getActivity(), view, "bold");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each row gets drawable id 0; getView reads only the tag.
		SampleAdapter adapter = new SampleAdapter(getActivity());

		for (int i = 0; i < elementList.length; i++) {
			adapter.add(new SampleItem(elementList[i], 0));
		}

		setListAdapter(adapter);

	}

	private class SampleItem {
		public String tag;
		public int drawableId;

		public SampleItem(String tag, int drawableId) {
			this.tag = tag;
			this.drawableId = drawableId;
		}
	}

	/**
	 * Passes resource 0 to ArrayAdapter because getView inflates R.layout.row itself. Building the
	 * adapter also overwrites the outer fragment's context field.
	 */
	public class SampleAdapter extends ArrayAdapter<SampleItem> {

		public SampleAdapter(Context _context) {
			super(_context, 0);
			context = _context;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given; either way the font and title are set
			// again, so a recycled row shows the current item.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.row, null);
			}

			HelperFunctions.overrideFonts(getActivity(), convertView, "bold");
			RelativeLayout layout = (RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout1);

			TextView title = (TextView) convertView
					.findViewById(R.id.row_title);
			title.setText(getItem(position).tag);

			return convertView;
		}

	}

	/**
	 * Posts a fixed message to the user's feed as an asynchronous Graph API POST to "me/feed". It
	 * posts only when an active session exists and HelperFunctions reports connectivity; otherwise
	 * it returns silently with no toast. The MyRadar publish flag is cleared before the request is
	 * built.
	 */
	private void publishStory() {
	    
	    Session session = Session.getActiveSession();
	    Log.i("Radar", "publish story>>>>> " + session.getState());
	    
	    if (session != null) {

	    	if(HelperFunctions.isConnectingToInternet(getActivity())){
	        myRadar.setAccessPublishFace(false);
	        Bundle postParams = new Bundle();
	        postParams.putString("message", "http://bit.ly/radarKSA");

	        // Trying to read the post id serves only to log a JSON failure. The toast depends
	        // solely on response.getError(): its message on failure, "Share success" otherwise.
	        Request.Callback callback= new Request.Callback() {
	            public void onCompleted(Response response) {
	            	Log.i("Radar", " response callback  >>>" + response.getError());
	                try {
	                    response.getGraphObject().getInnerJSONObject().getString("id");
	                } catch (Exception e) {
	                	Log.i("Radar", "JSON error "+ e.getMessage());
	                }
	                FacebookRequestError error = response.getError();
	                if (error != null) {
	                    Toast.makeText(getActivity().getApplicationContext(),
	                         error.getErrorMessage(),
	                         Toast.LENGTH_SHORT).show();
	                    } else {
	                        Toast.makeText(getActivity()
	                             .getApplicationContext(), 
	                             "Share success", 
	                             Toast.LENGTH_LONG).show();
	                }

	            }
	        };

	        Request request = new Request(session, "me/feed", postParams, 
	                              HttpMethod.POST, callback);

	        // RequestAsyncTask sends the request off the main thread and calls callback when it
	        // finishes.
	        RequestAsyncTask task = new RequestAsyncTask(request);
	        task.execute();
	    	}
	    }

	}

	/**
	 * Returns false at the first element of subset missing from superset, otherwise true. An empty
	 * subset yields true. Each element checked is logged.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		
	    for (String string : subset) {
	    	Log.i("Radar", " string permission >> " + string);
	        if (!superset.contains(string)) {
	            return false;
	        }
	    }
	    return true;
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The position indexes elementList: 0 Home, 1 Settings, 2 the share dialog, 3 About.
		switch (position) {

		case 0:
			mainFragment = new MainFragment();
			replaceFragment(mainFragment, "main_fragment");
			break;
		case 1:
			settingsFragment = new SettingsFragment();
			replaceFragment(settingsFragment, "seeting_fragment");
			break;
		case 2:
			// Sets the publish flag as the dialog opens; publishStory and the OPENED branch of
			// onSessionStateChange clear it.
			myRadar.setAccessPublishFace(true);
			final Dialog dialog = new Dialog(getActivity());
			dialog.setContentView(R.layout.share_alerdialog);
			dialog.setCanceledOnTouchOutside(false);

			TextView alertMessageTxt = (TextView) dialog.findViewById(R.id.alertMessagetxt);
			alertMessageTxt.setText("SHARE");
			
			
			faceBookbtn = (LoginButton) dialog
					.findViewById(R.id.authButton);
			// The login button stays hidden but is still given PERMISSIONS and this fragment. Any
			// login started through it then asks for publish rights and reports back here.
			faceBookbtn.setVisibility(View.GONE);
			faceBookbtn.setBackgroundDrawable(getActivity()
					.getResources().getDrawable(R.drawable.btnshare));

		    faceBookbtn.setPublishPermissions(PERMISSIONS);
		    faceBookbtn.setFragment(this);
		    
		    shareFacebookBtn = (Button) dialog.findViewById(R.id.ShareFaceBtn);
		    shareFacebookBtn.setVisibility(View.GONE);
		    shareFacebookBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					publishStory();
				}
			});
		    
		    // Check for an existing session
		    Session session = Session.getActiveSession();
		    // For an active session that is opened or closed, the direct share button is shown and
		    // the login button stays hidden. With no such session both stay hidden, leaving only
		    // email and SMS.
		    if (session != null && (session.isOpened() || session.isClosed()) ) {
		    	faceBookbtn.setVisibility(View.GONE);
		    	shareFacebookBtn.setVisibility(View.VISIBLE);
		    }

			
			
			Button emailbtn = (Button) dialog.findViewById(R.id.email);
			Button smsbtn = (Button) dialog.findViewById(R.id.sms);

			// The message/rfc822 type makes the chooser offer email apps, and the recipient array
			// holds a single empty string. The dialog is dismissed whether or not an app could be
			// started.
			emailbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("message/rfc822");
						intent.putExtra(Intent.EXTRA_EMAIL,
								new String[] { "" });
						intent.putExtra(Intent.EXTRA_SUBJECT, "Support");
						intent.putExtra(Intent.EXTRA_TEXT,
								"I'm using Radar KSA App\n It alerts you when you exceed Speed limit and also when you get close a speedcam while driving!\n Download link: http://bit.ly/radarKSA");
						try {
							startActivity(Intent.createChooser(intent,
									"Partager"));
						} catch (android.content.ActivityNotFoundException ex) {
							ex.printStackTrace();
						}
					} catch (android.content.ActivityNotFoundException ex) {
						ex.printStackTrace();
					}
					dialog.dismiss();
				}
			});

			// ACTION_VIEW on an "sms:" URI with no number opens a messaging app with sms_body
			// prefilled. A missing app is caught, and the dialog still closes.
			smsbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// open the SMS app
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);

					try {
						sendIntent.setData(Uri.parse("sms:"));
						sendIntent
								.putExtra(
										"sms_body",
										"I'm using Radar KSA App\n It alerts you when you exceed Speed limit and also when you get close a speedcam while driving!\n Download link: http://bit.ly/radarKSA");
						startActivity(sendIntent);
					} catch (android.content.ActivityNotFoundException ex) {
						ex.printStackTrace();
					}
					dialog.dismiss();

				}
			});

			dialog.show();
			break;

		case 3:
			aboutAppFragment = new AboutAppFragment();
			replaceFragment(aboutAppFragment, "about_app_fragment");
			break;

		case 4:
			shareFragment = new ShareFragment();
			replaceFragment(shareFragment, "share_fragment");
			break;

		}

	}

	/**
	 * Replaces the content in main_frame_content, using tag as both the fragment tag and the
	 * back-stack name, so Back restores the earlier content. It then toggles the sliding menu,
	 * which closes it when the tap came from the open menu. The casts throw ClassCastException
	 * unless context is a MainActivity.
	 */
	protected void replaceFragment(Fragment frag, String tag) {
		FragmentTransaction fragmentTransaction = ((FragmentActivity) context)
				.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.main_frame_content, frag, tag);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.addToBackStack(tag);
		fragmentTransaction.commit();
		SlidingMenu sMenu = ((MainActivity) context).getSlidingMenu();
		sMenu.toggle();

	}

	/**
	 * Only SessionState.OPENED causes work. With an active session and connectivity, it logs the
	 * granted permissions, clears the publish flag and posts the same feed message as
	 * publishStory, whatever the flag held before. Other states post nothing.
	 */
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
		Log.i("Radar", "on session state change >>> "+ session.isOpened());
		if(state.isOpened()) {
			
			if(state == SessionState.OPENED_TOKEN_UPDATED) {
				Log.i("Radar", "OPENED_TOKEN_UPDATED");
			}
			else if(state == SessionState.OPENED) {
				Log.i("Radar", "OPENED");
				 Session sessionOpened = Session.getActiveSession();
				    if (sessionOpened != null && HelperFunctions.isConnectingToInternet(getActivity())) {
				    	
				    	   for (String string : sessionOpened.getPermissions()) {
						    	Log.i("Radar", "permission  session >>>> "+string);
						    	
						    }
				    	
						    	myRadar.setAccessPublishFace(false);
						        Bundle postParams = new Bundle();
						        postParams.putString("message", "http://bit.ly/radarKSA");
						
						        Request.Callback callback= new Request.Callback() {
						            public void onCompleted(Response response) {
						            	Log.i("Radar", " response callback  >>>" + response.getError());
						                try {
						                    response.getGraphObject().getInnerJSONObject().getString("id");
						                } catch (Exception e) {
						                	Log.i("Radar", "JSON error "+ e.getMessage());
						                }
						                FacebookRequestError error = response.getError();
						                if (error != null) {
						                    Toast.makeText(getActivity().getApplicationContext(),
						                         error.getErrorMessage(),
						                         Toast.LENGTH_SHORT).show();
						                    } else {
						                    	Log.i("Radar", "share success >>>");
						                        Toast.makeText(getActivity()
						                             .getApplicationContext(), 
						                             "Share success", 
						                             Toast.LENGTH_LONG).show();
						                }
						
						            }
						        };
						
						        Request request = new Request(sessionOpened, "me/feed", postParams, 
						                              HttpMethod.POST, callback);
						
						        RequestAsyncTask task = new RequestAsyncTask(request);
						        task.execute();
				    	}
				}
			else if(state.isClosed()) {
				if(state == SessionState.CLOSED_LOGIN_FAILED) {
					Log.i("Radar", "CLOSED_LOGIN_FAILED");
				}
				else if(state == SessionState.CLOSED) {
					Log.i("Radar", "CLOSED");
				}
			}
		}
	}
	

	/**
	 * Only shareStateBtn is handled: it sets the MyRadar publish flag and does not post.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shareStateBtn:
			myRadar.setAccessPublishFace(true);
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		  // Each lifecycle method calls the superclass first and then forwards to uiHelper, so the
		  // SDK session follows this fragment's lifecycle.
		  uiHelper.onResume();

	}


	@Override
	public void onPause() {
		super.onPause();
		 uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		 uiHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // The pending flag goes into the same bundle in which uiHelper then saves its own session
	    // state.
	    outState.putBoolean(PENDING_PUBLISH_KEY, pendingPublishReauthorization);
	    uiHelper.onSaveInstanceState(outState);
	}
	
	   @Override
       public void onActivityResult(int requestCode, int resultCode,Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Passes login results, including those from the login buttons bound to this fragment, to
         // the active session. This needs Session.getActiveSession() to be non-null here, or a
         // NullPointerException is thrown.
         Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);
         Log.d("Radar", "on activity result ");
    
       }

}
