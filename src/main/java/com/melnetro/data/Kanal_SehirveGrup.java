package com.melnetro.data;

/**
 * Holds an id, name, city id, type and short name. type is a byte, so it holds only -128..127.
 */
public class Kanal_SehirveGrup {
	private long id;
	private String name;
	private long cityId;
	private byte type;
	private String shortName;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getCityId() {
		return cityId;
	}
	public void setCityId(long cityId) {
		this.cityId = cityId;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
