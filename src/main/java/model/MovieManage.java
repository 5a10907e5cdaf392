/*
 * Keeps movie entries in an ordered list addressed by position, starting with three titles. Every
 * method except the constructor is synchronized, so one shared instance can serve requests at the
 * same time.
 */
package model;

import java.util.ArrayList;

public class MovieManage {

	private ArrayList movieArray = new ArrayList();
	
	public MovieManage(){
		MovieBean aBean = new MovieBean();
		aBean.name = "LoadOfTheRing";
		aBean.num = 12;
		movieArray.add(aBean);
		
		aBean = new MovieBean();
		aBean.name = "FindingNemo";
		aBean.num = 14;
		movieArray.add(aBean);
		
		aBean= new MovieBean();
		aBean.name = "Mysticriver";
		aBean.num = 8;
		movieArray.add(aBean);
	}
	
	/**
	 * Copies the references, not the beans, so later vote changes show through in the array.
	 */
	public synchronized MovieBean[] selectAll(){
		int size = movieArray.size();
		MovieBean[] movies = new MovieBean[size];
		for(int i = 0; i < size; i++){
			movies[i] = (MovieBean)movieArray.get(i);
		}
		return movies;
	}
	
	public synchronized boolean insert(int id, MovieBean aMovie){
		movieArray.add(id, aMovie);
		return true;
	}
	
	public synchronized void delete(int id){
		movieArray.remove(id);
	}
	
	/**
	 * id is a list position; a value out of range makes ArrayList throw IndexOutOfBoundsException.
	 */
	public synchronized void updateNum(int id){
		MovieBean aBean = (MovieBean)movieArray.get(id);
		aBean.num++;
	}
	
	public synchronized int getTopNum(){
		int size = movieArray.size();
		// Starting at 0 gives 0 for an empty list; with counts 12, 14 and 8 the result is 14.
		int Max = 0;
		for(int i = 0; i < size; i++){
			MovieBean aMovie = (MovieBean)movieArray.get(i);
			if(Max < aMovie.num)
				Max = aMovie.num;
		}
		return Max;
	}

}
