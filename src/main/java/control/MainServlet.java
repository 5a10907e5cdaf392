/*
 * Handles voting, adding and deleting entries in one in-memory movie list shared by all users,
 * then forwards to a view page. Each GET gets or creates the shared manager in the application
 * context and applies the requested action. It then copies the entries into the session, together
 * with the highest vote count, and picks the JSP from the type parameter.
 */
package control;

import java.io.IOException;
import java.util.LinkedList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.MovieBean;
import model.MovieManage;

public class MainServlet extends HttpServlet{
	
	public void doGet(HttpServletRequest request,HttpServletResponse response)
									throws ServletException, IOException{
		
		String type = request.getParameter("type");
		String action = request.getParameter("action");
		String no = request.getParameter("no");
		String mname = request.getParameter("mname");
		if(mname != null)
			mname = new String(mname.getBytes("ISO8859_1"),"MS932");
		MovieManage mMana;
		// Locking the context makes the check and create one step, so two first requests at once
		// still share a single manager.
		synchronized(getServletContext()){
			mMana = (MovieManage)getServletContext().getAttribute("mMana");
			if(mMana == null){
				mMana = new MovieManage();
				getServletContext().setAttribute("mMana", mMana);
			}
		}
		
		if(action != null){
			if(action.equals("vote")){
					mMana.updateNum(Integer.parseInt(no));
			}else if(action.equals("save")){
					MovieBean aBean = new MovieBean();
					aBean.name = mname;
					aBean.num = 0;
					// New titles go in at position 0 with zero votes, which moves every older
					// entry up one place.
					mMana.insert(0, aBean);
			}else if(action.equals("delete")){
					mMana.delete(Integer.parseInt(no));
			}
		}
		
		MovieBean[] mBean = mMana.selectAll();
		
		LinkedList list = new LinkedList();
		for(int i = 0; i < mBean.length; i++){
			list.add(mBean[i]);
		}
		
		//セッションの生成
		HttpSession session = request.getSession();
		session.setAttribute("list",list);
		// The highest vote count of any entry, e.g. 14 for the starting data, or 0 for an empty
		// list.
		session.setAttribute("top",new Integer(mMana.getTopNum()));
		
		ServletContext cont = getServletContext();
		RequestDispatcher rd = null;
		if(type.equals("user")){
			rd = cont.getRequestDispatcher("/sampleUser.jsp");
		}else if(type.equals("admin")){
			rd = cont.getRequestDispatcher("/sampleManage.jsp");
		}
		//データとrequest、responseオブジェクトをJSPに転送します
		rd.forward(request,response);
		
	}

}
