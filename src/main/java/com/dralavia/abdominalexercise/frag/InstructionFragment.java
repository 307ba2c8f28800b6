/*
 * Shows an HTML instruction page bundled in the app assets inside a WebView built in code.
 * onCreateView inflates the layout and adds the WebView to its container. It then chooses the page
 * file that matches the device language and loads it with JavaScript turned off. The progress bar
 * stays visible until the page finishes. When the localized file cannot be opened, the English
 * file is loaded instead.
 */
package com.dralavia.abdominalexercise.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.dralavia.abdominalexercise.R;

import java.io.IOException;
import java.io.InputStream;

public class InstructionFragment extends Fragment
{
  private final String assetBaseUrl = "file:///android_asset/";
  private final String pageName = "html/instruction_seven_minutes";
  private LinearLayout container;
  private WebView webView;
  private ProgressBar progressBar;

  public static InstructionFragment newInstance()
  {
    InstructionFragment fragment = new InstructionFragment();
    return fragment;
  }

  private void initViews(View view)
  {
    this.container = ((LinearLayout)view.findViewById(R.id.web_container));
    // The WebView is created from the host activity and added with MATCH_PARENT in both
    // directions, so the layout only has to supply the empty container.
    this.webView = new WebView(this.getActivity());
    this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.container.addView(this.webView);
    this.progressBar = ((ProgressBar)view.findViewById(R.id.progressBar));
  }

  private void initPlaceholder()
  {
  }

  private void loadInstructions()
  {
    String url = this.resolveLocalizedPage("html/instruction_seven_minutes");
    this.loadPage(url);
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void loadPage(String url)
  {
    // The bar is looked up with findViewById and may be null, so every use of it is guarded.
    ProgressBar progressBar = this.progressBar;
    if (progressBar != null)
    {
      progressBar.setVisibility(View.VISIBLE);
    }

    this.webView.removeAllViews();
    this.webView.getSettings().setJavaScriptEnabled(false);
    WebViewClient client = new WebViewClient()
    {
      @Override
      public void onPageFinished(WebView webView, String s)
      {
        if (InstructionFragment.this.progressBar != null)
        {
          InstructionFragment.this.progressBar.setVisibility(View.GONE);
        }

        super.onPageFinished(webView, s);
      }

      // Returning false lets this WebView load any link tapped in the page itself.
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String s)
      {
        return false;
      }
    };
    this.webView.setWebViewClient(client);
    this.webView.loadUrl(url);
  }

  private String resolveLocalizedPage(String page)
  {
    // Only Chinese is split by country: zh with country CN becomes zh-CN, and zh with any other
    // country becomes zh-TW. Every other language keeps its bare code, for example fr.
    String language = getResources().getConfiguration().locale.getLanguage();
    if (language.equals("zh"))
    {
      if (getResources().getConfiguration().locale.getCountry().equals("CN"))
      {
        language = "zh-CN";
      }
      else
      {
        language = "zh-TW";
      }
    }

    InputStream stream = null;
    String url = "file:///android_asset/" + page + "_" + language + ".html";
    try
    {
      // AssetManager.open throws an IOException for a missing asset, and the catch below then
      // switches to the _en page.
      stream = this.getResources().getAssets().open(page + "_" + language + ".html");
      if (stream == null)
      {
        url = "file:///android_asset/" + page + "_en.html";
      }
    }
    catch (IOException e)
    {
      // fall back to the English page when the localized one is missing
      url = "file:///android_asset/" + page + "_en.html";
    }

    // The stream was opened only as an existence test, so it is closed at once; a failure to close
    // is ignored.
    if (stream != null)
    {
      try
      {
        stream.close();
      }
      catch (IOException e)
      {
      }
    }

    return url;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_instruction, null);
    // initViews has to run before loadInstructions, because loadPage uses the webView and
    // progressBar fields that it sets.
    this.initViews(view);
    this.initPlaceholder();
    this.loadInstructions();
    return view;
  }

}
