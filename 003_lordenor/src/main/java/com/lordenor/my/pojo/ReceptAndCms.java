/*
 * Carries a single Recept together with a list of Recept objects so one value can hand both over;
 * both fields stay null until their setters run.
 */
package com.lordenor.my.pojo;

import com.lordenor.pojo.Recept;

import java.util.List;

/**
 * 通过cms系统可以对文章进行编辑
 *
 */
public class ReceptAndCms {
	private Recept recept;
	private List<Recept> receptList;
	public Recept getRecept() {
		return recept;
	}
	public void setRecept(Recept recept) {
		this.recept = recept;
	}
	public List<Recept> getReceptList() {
		return receptList;
	}
	public void setReceptList(List<Recept> receptList) {
		this.receptList = receptList;
	}
	
}
