/*
 * Holds one station as a mutable, Serializable object. DbFavori.getFavorites and
 * DbSondinlenen.getRecent fill it row by row through its setters, and callers read it through the
 * getters. Each setter stores its argument as given, with no checks.
 */
package com.melnetro.data;

import java.io.Serializable;

public class Kanal_Listesi implements Serializable {

	/**
	 * Holds kanal_ekleme_tar for a favourite but kanal_saat, the last listening time in seconds,
	 * for a recent entry. Its meaning therefore depends on which list produced the object.
	 */
	private long addedDate;
	/**
	 * id and time have setters only. Neither DbFavori nor DbSondinlenen calls them, so on objects
	 * from those lists both stay 0.
	 */
	private long id;
	private long country;
	private long channelNo;
	private long group;
	private String name;
	private String url;
	private String frequency;
	private String kbps;
	/**
	 * Set only by DbSondinlenen.getRecent; objects from getFavorites keep null here.
	 */
	private String elapsedText;

	private String countryName;
	private String groupName;
	private String logoUrl;
	/**
	 * None of the shown database code sets rating, so on objects from either list it stays 0.0f.
	 */
	private float rating;
	private String cityName;
	private long time;
	/**
	 * media and logo come from INTEGER columns cast to byte, so they hold only -128 to 127.
	 */
	private byte media;
	private String groupShortName;
	private byte logo;
	private String metaUrl;

	public long getAddedDate() {
		return addedDate;
	}
	public void setAddedDate(long savedDate) {
		this.addedDate = savedDate;
	}
	public void setId(long id) {
		this.id = id;	
	}
	public long getCountry() {
		return country;
	}
	public void setCountry(long countryId) {
		this.country = countryId;
	}
	public long getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(long channelNo) {
		this.channelNo = channelNo;
	}
	public long getGroup() {
		return group;
	}
	public void setGroup(long groupId) {
		this.group = groupId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getKbps() {
		return kbps;
	}
	public void setKbps(String kpbs) {
		this.kbps = kpbs;
	}
	public String getElapsedText() {
		return elapsedText;
	}
	public void setElapsedText(String elapsedText) {
		this.elapsedText = elapsedText;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public float getRating() {
		return rating;
	}
	public void setRating(float rating) {
		this.rating = rating;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setTime(long time) {
		this.time=time;
	}
	public byte getMedia() {
		return media;
	}
	public void setMedia(byte media) {
		this.media = media;
	}
	public String getGroupShortName() {
		return groupShortName;
	}
	public void setGroupShortName(String groupShortName) {
		this.groupShortName = groupShortName;
	}
	public byte getLogo() {
		return logo;
	}
	public void setLogo(byte logo) {
		this.logo = logo;
	}
	public String getMetaUrl() {
		return metaUrl;
	}
	public void setMetaUrl(String metaUrl) {
		this.metaUrl = metaUrl;
	}
}
