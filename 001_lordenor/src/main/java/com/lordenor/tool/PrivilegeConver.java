/*
 * Maps comma-separated privilege ids onto a one-entry catalog with id 1. getPriList builds a fresh
 * catalog on every call, getPriList2 picks the entries whose ids are listed, and getPriList3
 * returns the catalog entries that were not picked.
 */
package com.lordenor.tool;

import com.lordenor.pojo.CommonPojo;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeConver {
	 public List<CommonPojo> getPriList() {
	        List<CommonPojo> priList = new ArrayList<CommonPojo>();
			CommonPojo pri1 = new CommonPojo();
			pri1.setId(1);
			pri1.setName("发布众筹信息");
			priList.add(pri1);
	        return priList;
	    }
	 
	
	 public List<CommonPojo> getPriList2(String str) {
		 
		 List<CommonPojo> priList2 = new ArrayList<CommonPojo>();
		 // Each token goes through Integer.parseInt, so "" or "1, 2" throws NumberFormatException.
		 // A repeated id such as "1,1" adds the entry twice.
		 String[] temStr = str.split(",");
		 for(int i=0;i<temStr.length;i++){
			 for(int j=0;j<getPriList().size();j++){
				 if(getPriList().get(j).getId().equals(Integer.parseInt(temStr[i]))){
					 priList2.add(getPriList().get(j));
				 } 
			 }
		 }
		 return priList2;
	}
	
	 public List<CommonPojo> getPriList3(String str){
		 // For example, str "1" gives an empty result and "2" gives the id 1 entry.
		 List<CommonPojo> priList = this.getPriList();
		 List<CommonPojo> priList2 = this.getPriList2(str);    
		 List<CommonPojo> priList3 = new ArrayList<CommonPojo>();
		 for(int i=0;i<priList.size();i++){
			 for(int j=0;j<priList2.size();j++){
				 if(priList.get(i).getId().equals(priList2.get(j).getId())){
					 priList.remove(priList.get(i));   //将数组1和2用二重循环比较，然后把重复的删除掉，再把数组1中剩下的放入数组3
				 }
			 }	 
		 }		
		 priList3.addAll(priList);
		 	
		return priList3;
		 
	 }

    
	
}
