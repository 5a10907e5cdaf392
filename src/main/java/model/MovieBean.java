package model;

public class MovieBean{
	//映画作品名の文字列
	public String name;
	//映画作品の投票数
	public int num;
}
