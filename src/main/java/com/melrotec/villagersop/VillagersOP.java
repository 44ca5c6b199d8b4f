package com.melrotec.villagersop;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common-side entry point.
 */
public final class VillagersOP implements ModInitializer {

	/**
	 * Also used as the logger name below.
	 */
	public static final String MOD_ID = "villagersop";
	public static final String MOD_NAME = "VillagersOP";
	public static final String AUTHOR = "ExampleAuthor";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("{} (by {}) loading on Minecraft 26.3 / Fabric", MOD_NAME, AUTHOR);
		// Both counts are computed from the pool tables when the mod starts, so they stay in step
		// with edits.
		LOGGER.info("{} ready - {} trades in the pool, {} offers on a fresh villager",
			MOD_NAME, OpTrades.totalTradeCount(), OpTrades.noviceOfferCount());
	}
}
