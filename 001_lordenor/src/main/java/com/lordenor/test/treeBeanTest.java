/*
 * Builds a two-branch tree under a TreeRoot and prints the string that buildTree returns. The
 * first branch is a parent made with empty strings and three children from the five-argument Node
 * constructor. The second is a parent and four children from the six-argument constructor, each
 * passing false. Those four are added in the order 1, 3, 2, 4.
 */
package com.lordenor.test;

import com.lordenor.pojo.Node;
import com.lordenor.pojo.TreeRoot;

public class treeBeanTest {
	public static void main(String[] args){
        Node log = new Node("", "我的A Link测试","","","");
        log.add(new Node("http://www.baidu.com", "删除日志","iframe","img","css"));  
        log.add(new Node("http://www.baidu.com", "添加日志","iframe","img","css")); 
        log.add(new Node("http://www.baidu.com", "修改日志","iframe","img","css")); 
        
        Node check = new Node("", "我的checkBox测试","","","");
        check.add(new Node("信息1", "ss", false,"value1","img","css"));  
        check.add(new Node("信息3", "ss", false,"value3","img","css"));
        check.add(new Node("信息2", "ss", false,"value2","img","css"));
        check.add(new Node("信息4", "ss", false,"value4","img","css"));
        

        TreeRoot serverTree = new TreeRoot("blog管理");  
        serverTree.add(log);  
        serverTree.add(check);  
        
        System.out.println(serverTree.buildTree());
	}
}
