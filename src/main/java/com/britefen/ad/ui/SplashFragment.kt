/*
 * Full-screen splash fragment that shows a fixed image and observes its view model's events
 * LiveData. On the first value it receives, it posts a call that hands the host activity to the
 * injected SplashConfig. The jumped flag stops later values from repeating that call. The flag is
 * cleared whenever a new view is created.
 */
package com.britefen.ad.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.logging.LogManager
import com.britefen.ad.R
import com.britefen.ad.SplashConfig
import com.britefen.ad.databinding.SplashAdShowBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    @Inject
    lateinit var splashConfig: SplashConfig

    private val viewModel: SplashViewModel by viewModels()
    private lateinit var binding: SplashAdShowBinding
    /**
     * Set on the first handled event; later events only log.
     */
    private var jumped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags are set on the host activity's window, so they stay after this fragment is
        // gone.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel outlives the view, and a new observer is sent any value already set. After
        // recreation, a stored event therefore runs configure again.
        jumped = false
        return SplashAdShowBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val splashBinding = binding
        // Fails early when the config was not injected
        splashConfig
        splashBinding.imageView.setImageResource(R.drawable.bg_splash_isolation)

        viewModel.events.observe(viewLifecycleOwner, EventObserver<Int> {
            LogManager.tag("SplashFragment")
            LogManager.logDebug("jump to main page $jumped")
            if (!jumped) {
                jumped = true
                // Posting runs configure after the current observer callback returns, from the
                // view's message queue.
                binding.root.post {
                    splashConfig.configure(requireActivity())
                }
            }
        })
    }
}
