/*
 * Plays the video whose Uri is the starting Intent's data, in a VideoView with standard playback
 * controls, and closes when the back icon is tapped.
 */
package com.dranonix.bclphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 播放录制的视频（Intent 的 data 为视频地址）
 */
public class BCLPhotoVideoPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bclphoto_activity_video_play);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        VideoView videoView = findViewById(R.id.videoView);
        // MediaController supplies the play, pause and seek controls shown over the video.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(getIntent().getData());
        videoView.start();
    }
}
