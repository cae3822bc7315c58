package com.melnetro.data;

/**
 * A city or genre: id, name, station count, logo colour index and short name. logo is a byte,
 * so it holds only -128..127.
 */
public class Kanal_SehirveGrup {
	private long id;
	private String name;
	private long count;
	private byte logo;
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
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	public byte getLogo() {
		return logo;
	}
	public void setLogo(byte logo) {
		this.logo = logo;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
