"""Stand-in for the app's API server, on loopback: python3 stubs/api_server.py PORT. It serves
EduCloudApi's paths from api-data.json, picking the records whose fields equal the query values
and the token user's own; visitors get the course lists only."""
import json
import re
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit

with open(__file__.replace('api_server.py', 'api-data.json'), encoding='utf-8') as data_file:
    DATA = json.load(data_file)


def entry(code, message=None, data=None):
    return {'code': code, 'message': message, 'data': data}


def answer(path, query, token):
    user = next((user for user in DATA['users'] if user['accessToken'] == token), None)
    if user is None and (token is not None or not re.fullmatch('/course/(recommend|types|list)', path)):
        return entry(401, '请先登录')
    if user:
        query['userId'] = str(user['userId'])
    if path == '/course/recommend':
        query['recommend'] = '1'
    collection = 'courses' if re.fullmatch('/course/(recommend|list|detail)', path) else path
    records = [record for record in DATA.get(collection, [])
               if all(str(record[key]) == value for key, value in query.items() if key in record)]
    if path in ('/course/recommend', '/course/types', '/course/classifys'):
        return entry(0, data=records or None)
    if path == '/course/list':
        size = int(query['pageSize'])
        start = int(query['pageIndex']) * size
        return entry(0, data={'totalCount': len(records), 'courseList': records[start:start + size]})
    if path == '/user/canmodifypwd':
        return entry(0, data=user['canModifyPwd'])
    if path == '/user/password':
        if user['password'] != query.get('oldPassword'):
            return entry(400, '原密码错误')
        user['password'] = query['newPassword']
        return entry(0, data=True)
    if path == '/document/lastpage' and not records:
        return entry(0)
    return entry(0, data=records[0]) if records else entry(404, '没有找到')


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = dict(parse_qsl(url.query))
        query.update(parse_qsl(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode()))
        body = json.dumps(answer(url.path, query, self.headers.get('accessToken'))).encode()
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_POST = do_GET


server = HTTPServer(('localhost', int(sys.argv[1])), Handler)
print('ready', flush=True)
server.serve_forever()
