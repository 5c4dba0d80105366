package com.welsalia.common.module.policy

/** Web-page callback set for the privacy policy on the vivo channel. */
class VivoWebCallback
