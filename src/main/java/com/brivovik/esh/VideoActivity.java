/*
 * Plays one video. onCreate takes the address from the intent's bundle, attaches a MediaController
 * for the play controls and starts playback at once, so the intent must carry that bundle.
 */
package com.brivovik.esh;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video whose address comes in "bndl" under "yol".
 */
public class VideoActivity extends BaseActivity {

	private VideoView video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		video = (VideoView) findViewById(R.id.videoView);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(getIntent().getBundleExtra("bndl").getString("yol")));
		video.start();
	}
}
